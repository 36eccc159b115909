package me.vk.mvplayer;

import android.view.View;

import com.api.client.model.MediaItem;

import java.util.ArrayList;

/**
 * Adds catalog items on the UI thread; paging resumes through the refresh listeners.
 */
final class ApplyCatalogRunnable implements Runnable {
  final LoadCatalogTask task;
  final ArrayList items;

  ApplyCatalogRunnable(LoadCatalogTask task, ArrayList items) {
    this.task = task;
    this.items = items;
  }

  @Override
  public final void run() {
    AudioListLoader that = task.owner;
    long offset = task.offset;
    for (MediaItem item : (ArrayList<MediaItem>) items) {
      that.activity.audioListView.addTrack(item);
    }
    // Listeners are replaced only for a non-empty page.
    if (items.size() > 0) {
      that.activity.audioListView.setListener(new DelayedRefreshCallback(that, offset));
      that.activity.audioListView.getLoaderView().setMoreListener(new DelayedRefreshClickListener(that, offset));
    }
    // Cleared before the footer is hidden and the connections are refreshed.
    that.activity.responsePending = false;
    that.activity.audioListView.getLoaderView().setVisibility(View.GONE);
    that.activity.audioPlayerConnection.syncPlayerState();
    that.activity.downloadConnection.attachAudioItem();
    // Keeps the current search filter applied to the new items.
    if (that.activity.searchQuery.length() > 0) {
      that.activity.audioListView.filterAudios(that.activity.searchQuery);
    }
  }
}
