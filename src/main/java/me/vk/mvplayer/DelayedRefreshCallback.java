/*
 * Scroll paging hook armed by ApplyCatalogRunnable; it continues the user's own audios through
 * startMyAudiosLoad.
 */
package me.vk.mvplayer;

import me.vk.mvplayer.ui.table.MoreListener;
import me.vk.mvplayer.ui.table.TableState;

/**
 * Scroll callback that reloads the catalog at offset plus 100.
 */
final class DelayedRefreshCallback implements MoreListener {
  final AudioListLoader owner;
  final long offset;

  DelayedRefreshCallback(AudioListLoader owner, long offset) {
    this.owner = owner;
    this.offset = offset;
  }

  @Override
  public final void onMore() {
    // With a search active the loader shows EMPTY instead; otherwise offset 0, for example,
    // requests 100. onLoadMore runs in both branches.
    if (owner.activity.searchActive) {
      owner.activity.audioListView.getLoaderView().setState(TableState.EMPTY);
    } else {
      owner.startMyAudiosLoad(offset + 100);
    }
    owner.activity.onLoadMore();
  }
}
