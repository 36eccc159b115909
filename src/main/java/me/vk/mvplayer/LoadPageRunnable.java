/*
 * Background task that fetches one page of group-wall videos for an id at an offset. It then posts
 * either LoadPageResultRunnable or one of three error handlers to the UI thread.
 */
package me.vk.mvplayer;

import java.io.IOException;
import java.util.ArrayList;

final class LoadPageRunnable
  implements Runnable
{
  final VideoListController controller;
  final long id;
  final long offset;

  LoadPageRunnable(VideoListController controller, long id, long offset)
  {
    this.controller = controller;
    this.id = id;
    this.offset = offset;
  }

  @Override
  public final void run()
  {
    try
    {
      // The long offset is narrowed to int for getGroupWallVideos, so offsets above
      // Integer.MAX_VALUE do not keep their value.
      ArrayList videos = this.controller.api.getGroupWallVideos(this.id, ((int)this.offset));
      this.controller.activity.runOnUiThread(new LoadPageResultRunnable(this, videos));
    }
    catch (IOException e)
    {
      this.controller.activity.runOnUiThread(new LoadPageNetworkErrorRunnable(this));
    }
    // a NullPointerException is reported as an authorization error
    catch (NullPointerException e)
    {
      this.controller.activity.runOnUiThread(new LoadPageAuthErrorRunnable(this));
    }
    catch (Exception e)
    {
      // Any other exception goes to the generic videos-error handler; Java requires the narrower
      // catches above to come first.
      this.controller.activity.runOnUiThread(new LoadPageVideosErrorRunnable(this));
    }
  }
}
