package me.vk.mvplayer;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Background task that loads one range for an id and posts the outcome to the UI thread.
 */
final class LoadRangeRunnable
  implements Runnable
{
  final VideoListController controller;
  final long id;
  final long offset;

  LoadRangeRunnable(VideoListController paramVideoListController, long paramLong1, long paramLong2)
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
      // Network call; must stay off the UI thread.
      ArrayList localArrayList = this.controller.api.getVideosWithUser(this.id, this.offset);
      VideoListController localVideoListController_1 = this.controller;
      // List views may only be touched on the UI thread, so the result is posted there.
      localVideoListController_1.activity.runOnUiThread(new LoadRangeResultRunnable(this, localArrayList));
      return;
    }
    catch (IOException localIOException)
    {
      VideoListController localVideoListController_2 = this.controller;
      // An IOException is shown as a network error with a retry footer.
      localVideoListController_2.activity.runOnUiThread(new LoadRangeNetworkErrorRunnable(this));
      return;
    }
    // a NullPointerException is reported as an authorization error
    catch (NullPointerException localNullPointerException)
    {
      VideoListController localVideoListController_3 = this.controller;
      localVideoListController_3.activity.runOnUiThread(new LoadRangeAuthErrorRunnable(this));
      return;
    }
    catch (Exception localException)
    {
      // Any other exception is shown as a failed video load.
      VideoListController localVideoListController_4 = this.controller;
      localVideoListController_4.activity.runOnUiThread(new LoadRangeVideosErrorRunnable(this));
    }
  }
}
