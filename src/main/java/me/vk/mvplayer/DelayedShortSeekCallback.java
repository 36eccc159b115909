package me.vk.mvplayer;

import me.vk.mvplayer.ui.table.MoreListener;
import me.vk.mvplayer.ui.table.TableState;

/**
 * Scroll callback that steps by 50, not 100, calling startMyWallLoad.
 */
final class DelayedShortSeekCallback implements MoreListener {
  final AudioListLoader owner;
  final long position;

  DelayedShortSeekCallback(AudioListLoader owner, long position) {
    this.owner = owner;
    this.position = position;
  }

  @Override
  public final void onMore() {
    // A search suppresses the fetch and marks the footer EMPTY.
    if (owner.activity.searchActive) {
      owner.activity.audioListView.getLoaderView().setState(TableState.EMPTY);
    } else {
      // Example: position 50 requests 100.
      owner.startMyWallLoad(position + 50);
    }
    owner.activity.onLoadMore();
  }
}
