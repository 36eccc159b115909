/*
 * Applies one fetched group-wall page on the UI thread. Every item is appended to the video list,
 * and the paging callbacks are rearmed with this page's id and offset, each of which steps 50
 * further on.
 */
package me.vk.mvplayer;

import android.view.View;
import com.vk.api.model.DownloadRequest;
import java.util.ArrayList;
import java.util.Iterator;

final class LoadPageResultRunnable
  implements Runnable
{
  final LoadPageRunnable task;
  final ArrayList items;

  LoadPageResultRunnable(LoadPageRunnable task, ArrayList items)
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
    // An empty page installs no new callbacks, so the listeners set for the previous page stay in
    // place.
    if (this.items.size() > 0)
    {
      controller.activity.videoListView.setListener(new LoadPageDismissCallback(controller, id, offset));
      controller.activity.videoListView.getLoaderView().setMoreListener(new PageForwardSeek50Listener(controller, id, offset));
    }
    controller.activity.responsePending = false;
    controller.activity.videoListView.getLoaderView().setVisibility(View.GONE);
    controller.activity.downloadConnection.attachVideoItem();
    // The current search text is applied again so that the newly added rows are filtered as well.
    if (controller.activity.searchQuery.length() > 0)
      controller.activity.videoListView.filterVideos(controller.activity.searchQuery);
  }
}
