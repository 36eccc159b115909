package me.vk.mvplayer;

import android.view.View;

import com.api.client.model.MediaItem;

import java.util.ArrayList;

/**
 * Appends items on the UI thread; paging here steps by 50.
 */
final class ApplyVideosRunnable implements Runnable {
  final LoadVideosTask task;
  final ArrayList audios;

  ApplyVideosRunnable(LoadVideosTask task, ArrayList audios) {
    this.task = task;
    this.audios = audios;
  }

  @Override
  public final void run() {
    AudioListLoader that = task.owner;
    long offset = task.offset;
    for (MediaItem audio : (ArrayList<MediaItem>) audios) {
      that.activity.audioListView.addTrack(audio);
    }
    // Paging listeners are installed only when items were returned.
    if (audios.size() > 0) {
      that.activity.audioListView.setListener(new DelayedShortSeekCallback(that, offset));
      that.activity.audioListView.getLoaderView().setMoreListener(new WallLoadClickListener(that, offset));
    }
    // Cleared before the footer is hidden.
    that.activity.responsePending = false;
    that.activity.audioListView.getLoaderView().setVisibility(View.GONE);
    that.activity.audioPlayerConnection.syncPlayerState();
    that.activity.downloadConnection.attachAudioItem();
    // Reapplies the search filter to the new rows.
    if (that.activity.searchQuery.length() > 0) {
      that.activity.audioListView.filterAudios(that.activity.searchQuery);
    }
  }
}
