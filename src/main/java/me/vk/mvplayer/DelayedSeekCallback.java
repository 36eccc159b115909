/*
 * Scroll paging hook that carries a Genre and continues that genre's popular audios 100 items past
 * the stored offset, for example from 0 to 100.
 */
package me.vk.mvplayer;

import me.vk.mvplayer.ui.table.MoreListener;
import me.vk.mvplayer.ui.table.TableState;
import me.vk.mvplayer.vkapi.Genre;

final class DelayedSeekCallback implements MoreListener {
  final AudioListLoader owner;
  final Genre genre;
  final long offset;

  DelayedSeekCallback(AudioListLoader owner, Genre genre, long offset) {
    this.owner = owner;
    this.genre = genre;
    this.offset = offset;
  }

  @Override
  public final void onMore() {
    // An active search skips the fetch and marks the loader EMPTY; onLoadMore is still called
    // afterwards.
    if (owner.activity.searchActive) {
      owner.activity.audioListView.getLoaderView().setState(TableState.EMPTY);
    } else {
      owner.startPopularAudiosLoad(genre, offset + 100);
    }
    owner.activity.onLoadMore();
  }
}
