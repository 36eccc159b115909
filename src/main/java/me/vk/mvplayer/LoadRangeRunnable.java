/*
 * Background task that calls getVideosWithUser for an id at an offset. It posts the returned list,
 * or one of three error handlers chosen by exception type, to the UI thread through runOnUiThread.
 */
package me.vk.mvplayer;

import java.io.IOException;
import java.util.ArrayList;

final class LoadRangeRunnable
  implements Runnable
{
  final VideoListController controller;
  final long id;
  final long offset;

  LoadRangeRunnable(VideoListController controller, long id, long offset)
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
      // Here the offset goes through as a long, with no cast to int.
      ArrayList videos = this.controller.api.getVideosWithUser(this.id, this.offset);
      this.controller.activity.runOnUiThread(new LoadRangeResultRunnable(this, videos));
    }
    catch (IOException e)
    {
      this.controller.activity.runOnUiThread(new LoadRangeNetworkErrorRunnable(this));
    }
    // a NullPointerException is reported as an authorization error
    catch (NullPointerException e)
    {
      this.controller.activity.runOnUiThread(new LoadRangeAuthErrorRunnable(this));
    }
    catch (Exception e)
    {
      // Any exception not caught above reaches the generic videos-error handler; the narrower
      // catches must come first for the code to compile.
      this.controller.activity.runOnUiThread(new LoadRangeVideosErrorRunnable(this));
    }
  }
}
