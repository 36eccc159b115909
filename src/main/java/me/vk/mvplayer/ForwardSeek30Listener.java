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

  ForwardSeek30Listener(VideoListController controller, long id, long offset)
  {
    this.controller = controller;
    this.id = id;
    this.offset = offset;
  }

  @Override
  public final void onClick(View view)
  {
    // Example: offset 0 requests from 30.
    this.controller.loadVideosWithUser(this.id, 30L + this.offset);
  }
}
