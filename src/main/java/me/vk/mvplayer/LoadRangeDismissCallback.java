/*
 * More-listener that LoadRangeResultRunnable sets on the video list after each non-empty page from
 * getVideosWithUser, holding that page's id and offset.
 */
package me.vk.mvplayer;

import me.vk.mvplayer.ui.table.MoreListener;
import me.vk.mvplayer.ui.table.TableState;

final class LoadRangeDismissCallback
  implements MoreListener
{
  final VideoListController controller;
  final long id;
  final long offset;

  LoadRangeDismissCallback(VideoListController controller, long id, long offset)
  {
    this.controller = controller;
    this.id = id;
    this.offset = offset;
  }

  @Override
  public final void onMore()
  {
    // During an active search the loader is set to DONE and no request is made; otherwise
    // loadVideosWithUser runs 30 further on, so offset 0 asks for 30. onLoadMore follows in either
    // case.
    if (this.controller.activity.searchActive)
      this.controller.activity.videoListView.getLoaderView().setState(TableState.DONE);
    else
      this.controller.loadVideosWithUser(this.id, 30L + this.offset);
    this.controller.activity.onLoadMore();
  }
}
