/*
 * Every fetched item is appended to the video list. Then LoadSecondRangeDismissCallback and
 * SecondForwardSeek30Listener are installed with this page's id and offset, and each of them asks
 * for 30 further on, so a page at offset 60 leads to a request at 90.
 */
package me.vk.mvplayer;

import android.view.View;
import com.vk.api.model.DownloadRequest;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Applies a second-range result on the UI thread and sets up paging through loadGroupVideos.
 */
final class LoadSecondRangeResultRunnable
  implements Runnable
{
  final LoadSecondRangeRunnable task;
  final ArrayList items;

  LoadSecondRangeResultRunnable(LoadSecondRangeRunnable task, ArrayList items)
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
    // An empty page installs no new callbacks, so the listeners set for the previous page stay as
    // they were.
    if (this.items.size() > 0)
    {
      controller.activity.videoListView.setListener(new LoadSecondRangeDismissCallback(controller, id, offset));
      controller.activity.videoListView.getLoaderView().setMoreListener(new SecondForwardSeek30Listener(controller, id, offset));
    }
    // The flag is cleared and the loader hidden only after the rows are added, whether or not the
    // page was empty.
    controller.activity.responsePending = false;
    controller.activity.videoListView.getLoaderView().setVisibility(View.GONE);
    controller.activity.downloadConnection.attachVideoItem();
    // The current search text is applied again so that the new rows are filtered as well.
    if (controller.activity.searchQuery.length() > 0)
      controller.activity.videoListView.filterVideos(controller.activity.searchQuery);
  }
}
