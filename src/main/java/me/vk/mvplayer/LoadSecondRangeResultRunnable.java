package me.vk.mvplayer;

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

  LoadSecondRangeResultRunnable(LoadSecondRangeRunnable paramLoadSecondRangeRunnable, ArrayList paramArrayList)
  {
    this.task = paramLoadSecondRangeRunnable;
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
    // An empty result adds no listeners, which ends paging for this id.
    if (localArrayList.size() > 0)
    {
      localVideoListController.activity.videoListView.setListener(new LoadSecondRangeDismissCallback(localVideoListController, l1, l2));
      localVideoListController.activity.videoListView.getLoaderView().setMoreListener(new SecondForwardSeek30Listener(localVideoListController, l1, l2));
    }
    // Clears the pending flag only after the rows are added.
    localVideoListController.activity.responsePending = false;
    localVideoListController.activity.videoListView.getLoaderView().setVisibility(8);
    localVideoListController.activity.downloadConnection.attachVideoItem();
    // An active search filter is reapplied so the new rows stay consistent with it.
    if (localVideoListController.activity.searchQuery.length() > 0)
      localVideoListController.activity.videoListView.filterVideos(localVideoListController.activity.searchQuery);
  }
}
