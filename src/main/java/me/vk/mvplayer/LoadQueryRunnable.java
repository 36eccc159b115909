/*
 * Background task that runs searchVideos for a query at an offset. It posts the returned list to
 * LoadQueryResultRunnable on the UI thread, or posts one of three error handlers chosen by the
 * exception type.
 */
package me.vk.mvplayer;

import java.io.IOException;
import java.util.ArrayList;

final class LoadQueryRunnable
  implements Runnable
{
  final VideoListController controller;
  final String query;
  final long offset;

  LoadQueryRunnable(VideoListController controller, String query, long offset)
  {
    this.controller = controller;
    this.query = query;
    this.offset = offset;
  }

  @Override
  public final void run()
  {
    try
    {
      // The offset is passed on as a long, with no narrowing to int.
      ArrayList videos = this.controller.api.searchVideos(this.query, this.offset);
      this.controller.activity.runOnUiThread(new LoadQueryResultRunnable(this, videos));
    }
    catch (IOException e)
    {
      this.controller.activity.runOnUiThread(new LoadQueryNetworkErrorRunnable(this));
    }
    // a NullPointerException is reported as an authorization error
    catch (NullPointerException e)
    {
      this.controller.activity.runOnUiThread(new LoadQueryAuthErrorRunnable(this));
    }
    catch (Exception e)
    {
      // Every exception other than the two above ends here; the more specific catches must stay
      // first for the code to compile.
      this.controller.activity.runOnUiThread(new LoadQueryVideosErrorRunnable(this));
    }
  }
}
