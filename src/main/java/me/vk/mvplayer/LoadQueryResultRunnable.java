package me.vk.mvplayer;

import com.vk.api.model.DownloadRequest;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Applies search results on the UI thread and sets up paging by 30.
 */
final class LoadQueryResultRunnable
  implements Runnable
{
  final LoadQueryRunnable task;
  final ArrayList items;

  LoadQueryResultRunnable(LoadQueryRunnable paramLoadQueryRunnable, ArrayList paramArrayList)
  {
    this.task = paramLoadQueryRunnable;
    this.items = paramArrayList;
  }

  @Override
  public final void run()
  {
    VideoListController localVideoListController = this.task.controller;
    ArrayList localArrayList = this.items;
    String str = this.task.query;
    long l = this.task.offset;
    Iterator localIterator = localArrayList.iterator();
    while (localIterator.hasNext())
      localVideoListController.activity.videoListView.addVideo((DownloadRequest)localIterator.next());
    // An empty result installs no new listeners, which ends paging for this query.
    if (localArrayList.size() > 0)
    {
      localVideoListController.activity.videoListView.setListener(new LoadQueryDismissCallback(localVideoListController, str, l));
      localVideoListController.activity.videoListView.getLoaderView().setMoreListener(new QueryForwardSeek30Listener(localVideoListController, str, l));
    }
    // Cleared only after all rows are added.
    localVideoListController.activity.responsePending = false;
    localVideoListController.activity.videoListView.getLoaderView().setVisibility(8);
    localVideoListController.activity.downloadConnection.attachVideoItem();
    // searchQuery is the local filter text, applied on top of the server results.
    if (localVideoListController.activity.searchQuery.length() > 0)
      localVideoListController.activity.videoListView.filterVideos(localVideoListController.activity.searchQuery);
  }
}
