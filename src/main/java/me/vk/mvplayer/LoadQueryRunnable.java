package me.vk.mvplayer;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Background task that runs a search from an offset and posts the outcome to the UI thread.
 */
final class LoadQueryRunnable
  implements Runnable
{
  final VideoListController controller;
  final String query;
  final long offset;

  LoadQueryRunnable(VideoListController paramVideoListController, String paramString, long paramLong)
  {
    this.controller = paramVideoListController;
    this.query = paramString;
    this.offset = paramLong;
  }

  @Override
  public final void run()
  {
    try
    {
      // Blocking network search; this is why it runs off the UI thread.
      ArrayList localArrayList = this.controller.api.searchVideos(this.query, this.offset);
      VideoListController localVideoListController_1 = this.controller;
      // Views may only be touched on the UI thread, so the result is posted there.
      localVideoListController_1.activity.runOnUiThread(new LoadQueryResultRunnable(this, localArrayList));
      return;
    }
    catch (IOException localIOException)
    {
      VideoListController localVideoListController_2 = this.controller;
      // An IOException leads to the network-error handler, which offers a retry.
      localVideoListController_2.activity.runOnUiThread(new LoadQueryNetworkErrorRunnable(this));
      return;
    }
    // a NullPointerException is reported as an authorization error
    catch (NullPointerException localNullPointerException)
    {
      VideoListController localVideoListController_3 = this.controller;
      localVideoListController_3.activity.runOnUiThread(new LoadQueryAuthErrorRunnable(this));
      return;
    }
    catch (Exception localException)
    {
      VideoListController localVideoListController_4 = this.controller;
      // Other exceptions are reported as a failed video load.
      localVideoListController_4.activity.runOnUiThread(new LoadQueryVideosErrorRunnable(this));
    }
  }
}
