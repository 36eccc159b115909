/*
 * While searchActive is set, onMore only marks the loader DONE and fetches nothing. Otherwise it
 * calls loadMyVideos at the offset plus 30, so 90 follows 60. It calls onLoadMore in both cases.
 */
package me.vk.mvplayer;

import me.vk.mvplayer.ui.table.MoreListener;
import me.vk.mvplayer.ui.table.TableState;

/**
 * Paging callback that moves through loadMyVideos in steps of 30.
 */
final class SeekForward30Callback
  implements MoreListener
{
  final VideoListController controller;
  final long offset;

  SeekForward30Callback(VideoListController controller, long offset)
  {
    this.controller = controller;
    this.offset = offset;
  }

  @Override
  public final void onMore()
  {
    if (this.controller.activity.searchActive)
      this.controller.activity.videoListView.getLoaderView().setState(TableState.DONE);
    else
      this.controller.loadMyVideos(this.offset + 30L);
    this.controller.activity.onLoadMore();
  }
}
