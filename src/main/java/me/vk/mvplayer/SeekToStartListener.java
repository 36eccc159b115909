package me.vk.mvplayer;

import android.view.View;

/**
 * Click handler that calls loadGroupVideos with the stored id and offset unchanged.
 */
final class SeekToStartListener
  implements View.OnClickListener
{
  final VideoListController controller;
  final long id;
  final long offset;

  SeekToStartListener(VideoListController paramVideoListController, long paramLong1, long paramLong2)
  {
    this.controller = paramVideoListController;
    this.id = paramLong1;
    this.offset = paramLong2;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.controller.loadGroupVideos(this.id, this.offset);
  }
}
