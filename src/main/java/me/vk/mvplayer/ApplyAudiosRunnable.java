package me.vk.mvplayer;

import android.view.View;

import com.api.client.model.MediaItem;

import java.util.ArrayList;

/**
 * Appends a fetched page on the UI thread and arms the next-page listeners.
 */
final class ApplyAudiosRunnable implements Runnable {
  final LoadAudiosTask task;
  final ArrayList audios;

  ApplyAudiosRunnable(LoadAudiosTask task, ArrayList audios) {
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
    // Offer the next page only when this one returned items
    if (audios.size() > 0) {
      that.activity.audioListView.setListener(new DelayedNextCallback(that, offset));
      that.activity.audioListView.getLoaderView().setMoreListener(new DelayedNextClickListener(that, offset));
    }
    // Cleared before the footer is hidden and the connections are refreshed.
    that.activity.responsePending = false;
    that.activity.audioListView.getLoaderView().setVisibility(View.GONE);
    that.activity.audioPlayerConnection.syncPlayerState();
    that.activity.downloadConnection.attachAudioItem();
    // Reapplies the active search filter so new rows obey it.
    if (that.activity.searchQuery.length() > 0) {
      that.activity.audioListView.filterAudios(that.activity.searchQuery);
    }
  }
}
