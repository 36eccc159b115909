/*
 * More-listener that LoadQueryResultRunnable sets after each non-empty search page, holding the
 * query and that page's offset.
 */
package me.vk.mvplayer;

import me.vk.mvplayer.ui.table.MoreListener;
import me.vk.mvplayer.ui.table.TableState;

final class LoadQueryDismissCallback
  implements MoreListener
{
  final VideoListController controller;
  final String query;
  final long offset;

  LoadQueryDismissCallback(VideoListController controller, String query, long offset)
  {
    this.controller = controller;
    this.query = query;
    this.offset = offset;
  }

  @Override
  public final void onMore()
  {
    // While searchActive is set, the loader is marked DONE and nothing is fetched. Otherwise the
    // next search page starts 30 further on, so offset 30 asks for 60. onLoadMore runs in both
    // cases.
    if (this.controller.activity.searchActive)
      this.controller.activity.videoListView.getLoaderView().setState(TableState.DONE);
    else
      this.controller.loadSearchResults(this.query, 30L + this.offset);
    this.controller.activity.onLoadMore();
  }
}
