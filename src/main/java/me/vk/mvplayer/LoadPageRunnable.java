package me.vk.mvplayer;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Background task that loads a page for an id and posts the outcome to the UI thread.
 */
final class LoadPageRunnable
  implements Runnable
{
  final VideoListController controller;
  final long id;
  final long offset;

  LoadPageRunnable(VideoListController paramVideoListController, long paramLong1, long paramLong2)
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
      // The offset is narrowed to int; values above Integer.MAX_VALUE would wrap.
      ArrayList localArrayList = this.controller.api.getGroupWallVideos(this.id, ((int)this.offset));
      VideoListController localVideoListController_1 = this.controller;
      // UI updates must run on the UI thread, so the result is posted there.
      localVideoListController_1.activity.runOnUiThread(new LoadPageResultRunnable(this, localArrayList));
      return;
    }
    catch (IOException localIOException)
    {
      VideoListController localVideoListController_2 = this.controller;
      // An IOException gives the network-error path, which keeps a retry.
      localVideoListController_2.activity.runOnUiThread(new LoadPageNetworkErrorRunnable(this));
      return;
    }
    // a NullPointerException is reported as an authorization error
    catch (NullPointerException localNullPointerException)
    {
      VideoListController localVideoListController_3 = this.controller;
      localVideoListController_3.activity.runOnUiThread(new LoadPageAuthErrorRunnable(this));
      return;
    }
    catch (Exception localException)
    {
      VideoListController localVideoListController_4 = this.controller;
      // Other exceptions are reported as a failed video load.
      localVideoListController_4.activity.runOnUiThread(new LoadPageVideosErrorRunnable(this));
    }
  }
}
