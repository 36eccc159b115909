package me.vk.mvplayer;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Background task that loads one page of groups, from an offset, from the groups source and posts
 * the result to the UI thread.
 */
final class LoadSingleRunnable
  implements Runnable
{
  final GroupsController controller;
  final long offset;

  LoadSingleRunnable(GroupsController controller, long offset)
  {
    this.controller = controller;
    this.offset = offset;
  }

  @Override
  public final void run()
  {
    try
    {
      // Blocking call; the caller must run this off the UI thread.
      ArrayList groups = this.controller.source.getGroups(this.offset);
      this.controller.activity.runOnUiThread(new AddFriendsRunnable(this, groups));
    }
    catch (IOException e)
    {
      // An IOException is routed to the network-error handler.
      this.controller.activity.runOnUiThread(new NetworkErrorRunnable2(this));
    }
    // a NullPointerException is reported as an authorization error
    catch (NullPointerException e)
    {
      this.controller.activity.runOnUiThread(new AuthorizationErrorRunnable(this));
    }
    catch (Exception e)
    {
      // Any other exception is routed to the groups error handler.
      this.controller.activity.runOnUiThread(new GroupsGetErrorRunnable(this));
    }
  }
}
