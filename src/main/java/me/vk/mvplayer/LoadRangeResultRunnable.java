/*
 * Applies one page from getVideosWithUser on the UI thread. Every item is appended to the video
 * list, and the two paging callbacks are rearmed with this page's id and offset, each of which
 * requests 30 further on.
 */
package me.vk.mvplayer;

import android.view.View;
import com.vk.api.model.DownloadRequest;
import java.util.ArrayList;
import java.util.Iterator;

final class LoadRangeResultRunnable
  implements Runnable
{
  final LoadRangeRunnable task;
  final ArrayList items;

  LoadRangeResultRunnable(LoadRangeRunnable task, ArrayList items)
  {
    this.task = task;
    this.items = items;
  }

  @Override
  public final void run()
  {
    VideoListController controller = this.task.controller;
    long id = this.task.id;
    long offset = this.task.offset;
    Iterator iterator = this.items.iterator();
    // Each element is cast to DownloadRequest, so an element of any other type throws
    // ClassCastException.
    while (iterator.hasNext())
      controller.activity.videoListView.addVideo((DownloadRequest)iterator.next());
    // An empty page leaves the previous listener and more-listener untouched, so no new callbacks
    // point past it.
    if (this.items.size() > 0)
    {
      controller.activity.videoListView.setListener(new LoadRangeDismissCallback(controller, id, offset));
      controller.activity.videoListView.getLoaderView().setMoreListener(new ForwardSeek30Listener(controller, id, offset));
    }
    controller.activity.responsePending = false;
    controller.activity.videoListView.getLoaderView().setVisibility(View.GONE);
    controller.activity.downloadConnection.attachVideoItem();
    // The current search text is applied again so that the rows just added are filtered as well.
    if (controller.activity.searchQuery.length() > 0)
      controller.activity.videoListView.filterVideos(controller.activity.searchQuery);
  }
}
