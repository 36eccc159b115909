/*
 * Applies one page of search results on the UI thread. Every item is appended to the video list,
 * and the paging callbacks are rearmed with the same query and this page's offset, each of which
 * steps 30 further on.
 */
package me.vk.mvplayer;

import android.view.View;
import com.vk.api.model.DownloadRequest;
import java.util.ArrayList;
import java.util.Iterator;

final class LoadQueryResultRunnable
  implements Runnable
{
  final LoadQueryRunnable task;
  final ArrayList items;

  LoadQueryResultRunnable(LoadQueryRunnable task, ArrayList items)
  {
    this.task = task;
    this.items = items;
  }

  @Override
  public final void run()
  {
    VideoListController controller = this.task.controller;
    String query = this.task.query;
    long offset = this.task.offset;
    Iterator iterator = this.items.iterator();
    // Each element is cast to DownloadRequest, so an element of any other type throws
    // ClassCastException.
    while (iterator.hasNext())
      controller.activity.videoListView.addVideo((DownloadRequest)iterator.next());
    // When the search returns no items, no new callbacks are installed and the previous page's
    // listeners stay in place.
    if (this.items.size() > 0)
    {
      controller.activity.videoListView.setListener(new LoadQueryDismissCallback(controller, query, offset));
      controller.activity.videoListView.getLoaderView().setMoreListener(new QueryForwardSeek30Listener(controller, query, offset));
    }
    controller.activity.responsePending = false;
    controller.activity.videoListView.getLoaderView().setVisibility(View.GONE);
    controller.activity.downloadConnection.attachVideoItem();
    // The active search text is applied again so that the newly added rows are filtered as well.
    if (controller.activity.searchQuery.length() > 0)
      controller.activity.videoListView.filterVideos(controller.activity.searchQuery);
  }
}
