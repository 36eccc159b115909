package me.vk.mvplayer;

import android.view.View;

/**
 * Click handler that reloads through loadVideosWithMe with the stored offset.
 */
final class ResetListener
  implements View.OnClickListener
{
  final VideoListController controller;
  final long offset;

  ResetListener(VideoListController paramVideoListController, long paramLong)
  {
    this.controller = paramVideoListController;
    this.offset = paramLong;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.controller.loadVideosWithMe(this.offset);
  }
}
