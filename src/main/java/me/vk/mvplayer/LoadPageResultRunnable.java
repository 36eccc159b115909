package me.vk.mvplayer;

import com.vk.api.model.DownloadRequest;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Applies a loaded page on the UI thread; paging here uses steps of 50.
 */
final class LoadPageResultRunnable
  implements Runnable
{
  final LoadPageRunnable task;
  final ArrayList items;

  LoadPageResultRunnable(LoadPageRunnable paramLoadPageRunnable, ArrayList paramArrayList)
  {
    this.task = paramLoadPageRunnable;
    this.items = paramArrayList;
  }

  @Override
  public final void run()
  {
    VideoListController localVideoListController = this.task.controller;
    ArrayList localArrayList = this.items;
    long l1 = this.task.id;
    long l2 = this.task.offset;
    Iterator localIterator = localArrayList.iterator();
    while (localIterator.hasNext())
      localVideoListController.activity.videoListView.addVideo((DownloadRequest)localIterator.next());
    // An empty page installs no further listeners, so paging ends.
    if (localArrayList.size() > 0)
    {
      localVideoListController.activity.videoListView.setListener(new LoadPageDismissCallback(localVideoListController, l1, l2));
      localVideoListController.activity.videoListView.getLoaderView().setMoreListener(new PageForwardSeek50Listener(localVideoListController, l1, l2));
    }
    // Cleared after the rows are added so a new request cannot interleave.
    localVideoListController.activity.responsePending = false;
    localVideoListController.activity.videoListView.getLoaderView().setVisibility(8);
    localVideoListController.activity.downloadConnection.attachVideoItem();
    // Reapplies an active filter to the new rows.
    if (localVideoListController.activity.searchQuery.length() > 0)
      localVideoListController.activity.videoListView.filterVideos(localVideoListController.activity.searchQuery);
  }
}
