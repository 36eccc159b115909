/*
 * LoadPageResultRunnable sets this as the loader view's more-listener. A click calls loadGroupWall
 * with the stored id at the offset plus 50, so offset 0 requests 50.
 */
package me.vk.mvplayer;

import android.view.View;

/**
 * More-button click handler that advances the page by 50.
 */
final class PageForwardSeek50Listener
  implements View.OnClickListener
{
  final VideoListController controller;
  final long id;
  final long offset;

  PageForwardSeek50Listener(VideoListController controller, long id, long offset)
  {
    this.controller = controller;
    this.id = id;
    this.offset = offset;
  }

  @Override
  public final void onClick(View view)
  {
    this.controller.loadGroupWall(this.id, 50L + this.offset);
  }
}
