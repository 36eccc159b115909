/*
 * Scroll paging hook armed by ApplyVideosRunnable to continue the wall audio list.
 */
package me.vk.mvplayer;

import me.vk.mvplayer.ui.table.MoreListener;
import me.vk.mvplayer.ui.table.TableState;

/**
 * Scroll callback that steps by 50, not 100, calling startMyWallLoad.
 */
final class DelayedShortSeekCallback implements MoreListener {
  final AudioListLoader owner;
  final long offset;

  DelayedShortSeekCallback(AudioListLoader owner, long offset) {
    this.owner = owner;
    this.offset = offset;
  }

  @Override
  public final void onMore() {
    // An active search marks the loader EMPTY and skips the fetch.
    if (owner.activity.searchActive) {
      owner.activity.audioListView.getLoaderView().setState(TableState.EMPTY);
    } else {
      // Example: offset 50 requests 100.
      owner.startMyWallLoad(offset + 50);
    }
    // Runs whether or not a page was requested.
    owner.activity.onLoadMore();
  }
}
