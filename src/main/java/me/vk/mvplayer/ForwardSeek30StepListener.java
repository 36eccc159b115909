package me.vk.mvplayer;

import android.view.View;

/**
 * Click handler that calls loadMyVideos thirty items past the stored offset.
 */
final class ForwardSeek30StepListener
  implements View.OnClickListener
{
  final VideoListController controller;
  final long offset;

  ForwardSeek30StepListener(VideoListController controller, long offset)
  {
    this.controller = controller;
    this.offset = offset;
  }

  @Override
  public final void onClick(View view)
  {
    // Example: offset 30 requests from 60.
    this.controller.loadMyVideos(this.offset + 30L);
  }
}
