package me.vk.mvplayer;

import me.vk.mvplayer.ui.table.MoreListener;
import me.vk.mvplayer.ui.table.TableState;

/**
 * Scroll callback that loads the next playlist page at position plus 100.
 */
final class DelayedPlaylistCallback implements MoreListener {
  final AudioListLoader owner;
  final String playlist;
  final long position;

  DelayedPlaylistCallback(AudioListLoader owner, String playlist, long position) {
    this.owner = owner;
    this.playlist = playlist;
    this.position = position;
  }

  @Override
  public final void onMore() {
    // An active search suppresses the fetch and marks the footer EMPTY.
    if (owner.activity.searchActive) {
      owner.activity.audioListView.getLoaderView().setState(TableState.EMPTY);
    } else {
      owner.startSearchLoad(playlist, position + 100);
    }
    // Runs on both paths.
    owner.activity.onLoadMore();
  }
}
