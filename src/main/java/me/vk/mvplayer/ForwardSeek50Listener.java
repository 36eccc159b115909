/*
 * Click handler that calls loadWallVideos for the stored id at 50 past the stored offset; for
 * example, a stored offset of 100 requests 150.
 */
package me.vk.mvplayer;

import android.view.View;

final class ForwardSeek50Listener
  implements View.OnClickListener
{
  final VideoListController controller;
  final long id;
  final long offset;

  ForwardSeek50Listener(VideoListController controller, long id, long offset)
  {
    this.controller = controller;
    this.id = id;
    this.offset = offset;
  }

  @Override
  public final void onClick(View view)
  {
    this.controller.loadWallVideos(this.id, 50L + this.offset);
  }
}
