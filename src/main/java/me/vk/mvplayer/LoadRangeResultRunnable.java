package me.vk.mvplayer;

import com.vk.api.model.DownloadRequest;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Applies a loaded range on the UI thread and wires up paging for the next block.
 */
final class LoadRangeResultRunnable
  implements Runnable
{
  final LoadRangeRunnable task;
  final ArrayList items;

  LoadRangeResultRunnable(LoadRangeRunnable paramLoadRangeRunnable, ArrayList paramArrayList)
  {
    this.task = paramLoadRangeRunnable;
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
    // Appends items in the order returned; nothing is deduplicated.
    while (localIterator.hasNext())
      localVideoListController.activity.videoListView.addVideo((DownloadRequest)localIterator.next());
    // An empty page installs no new listeners, so paging stops at the end of the data.
    if (localArrayList.size() > 0)
    {
      localVideoListController.activity.videoListView.setListener(new LoadRangeDismissCallback(localVideoListController, l1, l2));
      localVideoListController.activity.videoListView.getLoaderView().setMoreListener(new ForwardSeek30Listener(localVideoListController, l1, l2));
    }
    // The pending flag is cleared only after the items are added.
    localVideoListController.activity.responsePending = false;
    localVideoListController.activity.videoListView.getLoaderView().setVisibility(8);
    // Refreshes the download state for the rows just added.
    localVideoListController.activity.downloadConnection.attachVideoItem();
    // Reapplies an active filter so the new rows obey it.
    if (localVideoListController.activity.searchQuery.length() > 0)
      localVideoListController.activity.videoListView.filterVideos(localVideoListController.activity.searchQuery);
  }
}
