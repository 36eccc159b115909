/*
 * Click handler that calls loadVideosWithMe with the stored offset unchanged; it holds no id or
 * query.
 */
package me.vk.mvplayer;

import android.view.View;

final class ResetListener
  implements View.OnClickListener
{
  final VideoListController controller;
  final long offset;

  ResetListener(VideoListController controller, long offset)
  {
    this.controller = controller;
    this.offset = offset;
  }

  @Override
  public final void onClick(View view)
  {
    this.controller.loadVideosWithMe(this.offset);
  }
}
