package me.vk.mvplayer;

import android.view.View;

import com.api.client.model.MediaItem;

import java.util.ArrayList;

/**
 * Appends the found tracks on the UI thread and arms paging with the same query and offset.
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
    String query = task.query;
    long offset = task.offset;
    for (MediaItem track : (ArrayList<MediaItem>) tracks) {
      that.activity.audioListView.addTrack(track);
    }
    // Paging is armed only when tracks arrived; an empty result ends the scroll.
    if (tracks.size() > 0) {
      that.activity.audioListView.setListener(new DelayedPlaylistCallback(that, query, offset));
      that.activity.audioListView.getLoaderView().setMoreListener(new DelayedPlaylistClickListener(that, query, offset));
    }
    // Cleared before the footer is hidden.
    that.activity.responsePending = false;
    that.activity.audioListView.getLoaderView().setVisibility(View.GONE);
    that.activity.audioPlayerConnection.syncPlayerState();
    that.activity.downloadConnection.attachAudioItem();
    // Reapplies the search filter to the newly added rows.
    if (that.activity.searchQuery.length() > 0) {
      that.activity.audioListView.filterAudios(that.activity.searchQuery);
    }
  }
}
