/*
 * More-listener that LoadSecondRangeResultRunnable sets on the video list after each non-empty
 * group-videos page, holding that page's id and offset.
 */
package me.vk.mvplayer;

import me.vk.mvplayer.ui.table.MoreListener;
import me.vk.mvplayer.ui.table.TableState;

final class LoadSecondRangeDismissCallback
  implements MoreListener
{
  final VideoListController controller;
  final long id;
  final long offset;

  LoadSecondRangeDismissCallback(VideoListController controller, long id, long offset)
  {
    this.controller = controller;
    this.id = id;
    this.offset = offset;
  }

  @Override
  public final void onMore()
  {
    // During an active search the loader is set to DONE and nothing is fetched; otherwise
    // loadGroupVideos runs 30 further on, so offset 30 asks for 60. onLoadMore runs in both cases.
    if (this.controller.activity.searchActive)
      this.controller.activity.videoListView.getLoaderView().setState(TableState.DONE);
    else
      this.controller.loadGroupVideos(this.id, 30L + this.offset);
    this.controller.activity.onLoadMore();
  }
}
