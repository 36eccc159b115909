package me.vk.mvplayer;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Background task that loads the second kind of range and posts the outcome to the UI thread.
 */
final class LoadSecondRangeRunnable
  implements Runnable
{
  final VideoListController controller;
  final long id;
  final long offset;

  LoadSecondRangeRunnable(VideoListController paramVideoListController, long paramLong1, long paramLong2)
  {
    this.controller = paramVideoListController;
    this.id = paramLong1;
    this.offset = paramLong2;
  }

  @Override
  public final void run()
  {
    try
    {
      // Blocking network call; this is why it runs off the UI thread.
      ArrayList localArrayList = this.controller.api.getGroupVideos(this.id, this.offset);
      VideoListController localVideoListController_1 = this.controller;
      // List views may only be touched on the UI thread, so the result is posted there.
      localVideoListController_1.activity.runOnUiThread(new LoadSecondRangeResultRunnable(this, localArrayList));
      return;
    }
    catch (IOException localIOException)
    {
      VideoListController localVideoListController_2 = this.controller;
      // An IOException gives the network-error path, which keeps a retry.
      localVideoListController_2.activity.runOnUiThread(new LoadSecondRangeNetworkErrorRunnable(this));
      return;
    }
    // a NullPointerException is reported as an authorization error
    catch (NullPointerException localNullPointerException)
    {
      VideoListController localVideoListController_3 = this.controller;
      localVideoListController_3.activity.runOnUiThread(new LoadSecondRangeAuthErrorRunnable(this));
      return;
    }
    catch (Exception localException)
    {
      // Every other exception is reported as a failed video load.
      VideoListController localVideoListController_4 = this.controller;
      localVideoListController_4.activity.runOnUiThread(new LoadSecondRangeVideosErrorRunnable(this));
    }
  }
}
