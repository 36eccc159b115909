package me.vk.mvplayer;

import me.vk.mvplayer.ui.table.MoreListener;
import me.vk.mvplayer.ui.table.TableState;

/**
 * Scroll callback that loads the next page of the audio search at position plus 100.
 */
final class DelayedPlaylistCallback implements MoreListener {
  final AudioListLoader owner;
  final String query;
  final long position;

  DelayedPlaylistCallback(AudioListLoader owner, String query, long position) {
    this.owner = owner;
    this.query = query;
    this.position = position;
  }

  @Override
  public final void onMore() {
    // An active search suppresses the fetch and marks the footer EMPTY.
    if (owner.activity.searchActive) {
      owner.activity.audioListView.getLoaderView().setState(TableState.EMPTY);
    } else {
      owner.startSearchLoad(query, position + 100);
    }
    // Runs on both paths.
    owner.activity.onLoadMore();
  }
}
