package me.vk.mvplayer;

import me.vk.mvplayer.ui.table.MoreListener;
import me.vk.mvplayer.ui.table.TableState;

/**
 * Scroll callback that loads the next page of the audio search at offset plus 100.
 */
final class DelayedPlaylistCallback implements MoreListener {
  final AudioListLoader owner;
  final String query;
  final long offset;

  DelayedPlaylistCallback(AudioListLoader owner, String query, long offset) {
    this.owner = owner;
    this.query = query;
    this.offset = offset;
  }

  @Override
  public final void onMore() {
    // An active search suppresses the fetch and marks the footer EMPTY.
    if (owner.activity.searchActive) {
      owner.activity.audioListView.getLoaderView().setState(TableState.EMPTY);
    } else {
      owner.startSearchLoad(query, offset + 100);
    }
    // Runs on both paths.
    owner.activity.onLoadMore();
  }
}
