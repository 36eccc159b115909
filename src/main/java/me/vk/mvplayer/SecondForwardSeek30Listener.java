/*
 * LoadSecondRangeResultRunnable sets this as the loader view's more-listener, giving it the page's
 * id and offset. A click on a page at offset 0 leads to a request at 30.
 */
package me.vk.mvplayer;

import android.view.View;

/**
 * More-button click handler that asks loadGroupVideos for the next 30 items.
 */
final class SecondForwardSeek30Listener
  implements View.OnClickListener
{
  final VideoListController controller;
  final long id;
  final long offset;

  SecondForwardSeek30Listener(VideoListController controller, long id, long offset)
  {
    this.controller = controller;
    this.id = id;
    this.offset = offset;
  }

  @Override
  public final void onClick(View view)
  {
    this.controller.loadGroupVideos(this.id, 30L + this.offset);
  }
}
