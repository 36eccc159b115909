/*
 * More-listener that LoadPageResultRunnable sets on the video list after each non-empty group-wall
 * page, holding that page's id and offset.
 */
package me.vk.mvplayer;

import me.vk.mvplayer.ui.table.MoreListener;
import me.vk.mvplayer.ui.table.TableState;

final class LoadPageDismissCallback
  implements MoreListener
{
  final VideoListController controller;
  final long id;
  final long offset;

  LoadPageDismissCallback(VideoListController controller, long id, long offset)
  {
    this.controller = controller;
    this.id = id;
    this.offset = offset;
  }

  @Override
  public final void onMore()
  {
    // During an active search the loader is set to DONE and nothing is fetched. Otherwise the next
    // page starts 50 further on, so offset 50 asks for 100. onLoadMore runs in both cases.
    if (this.controller.activity.searchActive)
      this.controller.activity.videoListView.getLoaderView().setState(TableState.DONE);
    else
      this.controller.loadGroupWall(this.id, 50L + this.offset);
    this.controller.activity.onLoadMore();
  }
}
