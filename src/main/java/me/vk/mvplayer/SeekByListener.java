package me.vk.mvplayer;

import android.view.View;

/**
 * Click handler that calls loadGroupWall with the stored id and offset unchanged.
 */
final class SeekByListener
  implements View.OnClickListener
{
  final VideoListController controller;
  final long id;
  final long offset;

  SeekByListener(VideoListController controller, long id, long offset)
  {
    this.controller = controller;
    this.id = id;
    this.offset = offset;
  }

  @Override
  public final void onClick(View view)
  {
    this.controller.loadGroupWall(this.id, this.offset);
  }
}
