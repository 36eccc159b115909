package me.vk.mvplayer;

import android.view.View;

/**
 * More-button click handler that asks loadVideosWithUser for the next block of 30.
 */
final class ForwardSeek30Listener
  implements View.OnClickListener
{
  final VideoListController controller;
  final long id;
  final long offset;

  ForwardSeek30Listener(VideoListController paramVideoListController, long paramLong1, long paramLong2)
  {
    this.controller = paramVideoListController;
    this.id = paramLong1;
    this.offset = paramLong2;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Example: offset 0 requests from 30.
    this.controller.loadVideosWithUser(this.id, 30L + this.offset);
  }
}
