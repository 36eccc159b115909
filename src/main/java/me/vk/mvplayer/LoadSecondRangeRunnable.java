/*
 * Background task that calls getGroupVideos for an id at an offset. On success it posts
 * LoadSecondRangeResultRunnable to the UI thread; on failure it posts one of three error handlers
 * chosen by the exception type.
 */
package me.vk.mvplayer;

import java.io.IOException;
import java.util.ArrayList;

final class LoadSecondRangeRunnable
  implements Runnable
{
  final VideoListController controller;
  final long id;
  final long offset;

  LoadSecondRangeRunnable(VideoListController controller, long id, long offset)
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
      // The offset is passed to getGroupVideos as a long, with no narrowing.
      ArrayList videos = this.controller.api.getGroupVideos(this.id, this.offset);
      this.controller.activity.runOnUiThread(new LoadSecondRangeResultRunnable(this, videos));
    }
    catch (IOException e)
    {
      this.controller.activity.runOnUiThread(new LoadSecondRangeNetworkErrorRunnable(this));
    }
    // a NullPointerException is reported as an authorization error
    catch (NullPointerException e)
    {
      this.controller.activity.runOnUiThread(new LoadSecondRangeAuthErrorRunnable(this));
    }
    catch (Exception e)
    {
      // Any other exception reaches the generic videos-error handler; the narrower catches above
      // must stay first for the code to compile.
      this.controller.activity.runOnUiThread(new LoadSecondRangeVideosErrorRunnable(this));
    }
  }
}
