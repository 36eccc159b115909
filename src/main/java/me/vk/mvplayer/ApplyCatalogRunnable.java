/*
 * Applies on the UI thread a page that LoadCatalogTask fetched with getOwnAudios. It appends each
 * item, then clears the pending flag, hides the loader, resyncs player and download state and
 * re-filters if a search query is set.
 */
package me.vk.mvplayer;

import android.view.View;

import com.api.client.model.MediaItem;

import java.util.ArrayList;

final class ApplyCatalogRunnable implements Runnable {
  final LoadCatalogTask task;
  final ArrayList items;

  ApplyCatalogRunnable(LoadCatalogTask task, ArrayList items) {
    this.task = task;
    this.items = items;
  }

  @Override
  public final void run() {
    AudioListLoader owner = task.owner;
    long offset = task.offset;
    for (MediaItem item : (ArrayList<MediaItem>) items) {
      owner.activity.audioListView.addTrack(item);
    }
    // Only a non-empty page installs paging listeners, seeded with this page's offset; for
    // example, a page at 0 arms loads of 100.
    if (items.size() > 0) {
      owner.activity.audioListView.setListener(new DelayedRefreshCallback(owner, offset));
      owner.activity.audioListView.getLoaderView().setMoreListener(new DelayedRefreshClickListener(owner, offset));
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
