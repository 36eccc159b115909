/*
 * Scroll-to-end paging hook for recommended audios, armed by ApplyAudiosRunnable with the offset
 * of the page it just applied.
 */
package me.vk.mvplayer;

import me.vk.mvplayer.ui.table.MoreListener;
import me.vk.mvplayer.ui.table.TableState;

/**
 * Infinite-scroll callback that loads the page 100 past the stored offset.
 */
final class DelayedNextCallback implements MoreListener {
  final AudioListLoader owner;
  final long offset;

  DelayedNextCallback(AudioListLoader owner, long offset) {
    this.owner = owner;
    this.offset = offset;
  }

  @Override
  public final void onMore() {
    // While a search is active the loader is marked EMPTY and nothing is fetched; onLoadMore runs
    // in either branch.
    if (owner.activity.searchActive) {
      owner.activity.audioListView.getLoaderView().setState(TableState.EMPTY);
    } else {
      owner.startRecommendedLoad(offset + 100);
    }
    owner.activity.onLoadMore();
  }
}
