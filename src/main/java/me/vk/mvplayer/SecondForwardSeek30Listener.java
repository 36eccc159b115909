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

  SecondForwardSeek30Listener(VideoListController paramVideoListController, long paramLong1, long paramLong2)
  {
    this.controller = paramVideoListController;
    this.id = paramLong1;
    this.offset = paramLong2;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Example: offset 30 requests from 60.
    this.controller.loadGroupVideos(this.id, 30L + this.offset);
  }
}
