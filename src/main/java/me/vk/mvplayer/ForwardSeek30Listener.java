package me.vk.mvplayer;

import android.view.View;

/**
 * Retry click handler that asks access$2700 for the next block of 30.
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
    VideoListController.access$2700(this.controller, this.id, 30L + this.offset);
  }
}
