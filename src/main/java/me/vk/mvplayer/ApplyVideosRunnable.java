/*
 * Applies on the UI thread a page that LoadVideosTask fetched with getOwnWallAudios. Rows are
 * appended, the pending flag is cleared, the loader is hidden, player and download state are
 * resynced and the search filter is re-applied.
 */
package me.vk.mvplayer;

import android.view.View;

import com.api.client.model.MediaItem;

import java.util.ArrayList;

final class ApplyVideosRunnable implements Runnable {
  final LoadVideosTask task;
  final ArrayList audios;

  ApplyVideosRunnable(LoadVideosTask task, ArrayList audios) {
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
    // A non-empty page arms scroll paging through DelayedShortSeekCallback and a footer click
    // through WallLoadClickListener, both seeded with this offset.
    if (audios.size() > 0) {
      owner.activity.audioListView.setListener(new DelayedShortSeekCallback(owner, offset));
      owner.activity.audioListView.getLoaderView().setMoreListener(new WallLoadClickListener(owner, offset));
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
