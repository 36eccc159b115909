package me.vk.mvplayer;

import com.api.client.model.MediaItem;

import java.util.ArrayList;

/**
 * Appends items on the UI thread; paging here steps by 50.
 */
final class ApplyVideosRunnable implements Runnable {
  final LoadVideosTask task;
  final ArrayList videos;

  ApplyVideosRunnable(LoadVideosTask task, ArrayList videos) {
    this.task = task;
    this.videos = videos;
  }

  @Override
  public final void run() {
    AudioListLoader that = task.owner;
    ArrayList responseVideos = videos;
    long ownerId = task.ownerId;
    for (MediaItem video : (ArrayList<MediaItem>) responseVideos) {
      that.activity.audioListView.addTrack(video);
    }
    // Paging listeners are installed only when items were returned.
    if (responseVideos.size() > 0) {
      that.activity.audioListView.setListener(new DelayedShortSeekCallback(that, ownerId));
      that.activity.audioListView.getLoaderView().setMoreListener(new WallLoadClickListener(that, ownerId));
    }
    // Cleared before the footer is hidden.
    that.activity.responsePending = false;
    that.activity.audioListView.getLoaderView().setVisibility(8);
    that.activity.audioPlayerConnection.syncPlayerState();
    that.activity.downloadConnection.attachAudioItem();
    // Reapplies the search filter to the new rows.
    if (that.activity.searchQuery.length() > 0) {
      that.activity.audioListView.filterAudios(that.activity.searchQuery);
    }
  }
}
