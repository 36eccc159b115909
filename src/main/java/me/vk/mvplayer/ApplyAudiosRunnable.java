/*
 * Runs on the UI thread after LoadAudiosTask has fetched a page of recommended audios. It appends
 * every row and, for a non-empty page, arms paging from the task's offset. It then clears the
 * pending flag, hides the loader and resyncs the player and download connections.
 */
package me.vk.mvplayer;

import android.view.View;

import com.api.client.model.MediaItem;

import java.util.ArrayList;

final class ApplyAudiosRunnable implements Runnable {
  final LoadAudiosTask task;
  final ArrayList audios;

  ApplyAudiosRunnable(LoadAudiosTask task, ArrayList audios) {
    this.task = task;
    this.audios = audios;
  }

  @Override
  public final void run() {
    AudioListLoader owner = task.owner;
    long offset = task.offset;
    for (MediaItem audio : (ArrayList<MediaItem>) audios) {
      owner.activity.audioListView.addTrack(audio);
    }
    // Offer the next page only when this one returned items
    if (audios.size() > 0) {
      owner.activity.audioListView.setListener(new DelayedNextCallback(owner, offset));
      owner.activity.audioListView.getLoaderView().setMoreListener(new DelayedNextClickListener(owner, offset));
    }
    owner.activity.responsePending = false;
    owner.activity.audioListView.getLoaderView().setVisibility(View.GONE);
    owner.activity.audioPlayerConnection.syncPlayerState();
    owner.activity.downloadConnection.attachAudioItem();
    // Re-applies the typed search filter so the rows just appended obey it too; with an empty
    // query the list is left unfiltered.
    if (owner.activity.searchQuery.length() > 0) {
      owner.activity.audioListView.filterAudios(owner.activity.searchQuery);
    }
  }
}
