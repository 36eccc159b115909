/*
 * Finishes a LoadPlaylistTask search on the UI thread, reading the query back from the task so the
 * next page repeats the same search. After appending, it ends the pending state, hides the loader,
 * resyncs the player and download connections, and re-applies the local filter when one is typed.
 */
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
    AudioListLoader owner = task.owner;
    String query = task.query;
    long offset = task.offset;
    for (MediaItem track : (ArrayList<MediaItem>) tracks) {
      owner.activity.audioListView.addTrack(track);
    }
    // An empty result installs no new paging listeners; a full page at offset 100 arms requests
    // for offset 200 of the same query.
    if (tracks.size() > 0) {
      owner.activity.audioListView.setListener(new DelayedPlaylistCallback(owner, query, offset));
      owner.activity.audioListView.getLoaderView().setMoreListener(new DelayedPlaylistClickListener(owner, query, offset));
    }
    owner.activity.responsePending = false;
    owner.activity.audioListView.getLoaderView().setVisibility(View.GONE);
    owner.activity.audioPlayerConnection.syncPlayerState();
    owner.activity.downloadConnection.attachAudioItem();
    if (owner.activity.searchQuery.length() > 0) {
      owner.activity.audioListView.filterAudios(owner.activity.searchQuery);
    }
  }
}
