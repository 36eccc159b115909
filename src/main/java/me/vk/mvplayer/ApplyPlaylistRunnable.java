package me.vk.mvplayer;

import com.media.api.model.MediaItem;

import java.util.ArrayList;

/**
 * Appends playlist tracks on the UI thread and arms paging with the same playlist and position.
 */
final class ApplyPlaylistRunnable implements Runnable {
  final LoadPlaylistTask task;
  final ArrayList tracks;

  ApplyPlaylistRunnable(LoadPlaylistTask task, ArrayList tracks) {
    this.task = task;
    this.tracks = tracks;
  }

  @Override
  public final void run() {
    AudioListLoader that = task.owner;
    ArrayList responseTracks = tracks;
    String playlist = task.playlist;
    long position = task.position;
    for (MediaItem track : (ArrayList<MediaItem>) responseTracks) {
      that.activity.audioListView.addItem(track);
    }
    // Paging is armed only when tracks arrived; an empty result ends the scroll.
    if (responseTracks.size() > 0) {
      that.activity.audioListView.setMoreListener(new DelayedPlaylistCallback(that, playlist, position));
      that.activity.audioListView.getFooter().setOnRetryClickListener(new DelayedPlaylistClickListener(that, playlist, position));
    }
    // Cleared before the footer is hidden.
    that.activity.responsePending = false;
    that.activity.audioListView.getFooter().setVisibility(8);
    that.activity.audioPlayerConnection.refresh();
    that.activity.downloadConnection.update();
    // Reapplies the search filter to the newly added rows.
    if (that.activity.searchQuery.length() > 0) {
      that.activity.audioListView.filter(that.activity.searchQuery);
    }
  }
}
