package me.vk.mvplayer;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Background task that loads a list for one id from the groups source and posts the result to the
 * UI thread.
 */
final class LoadSingleRunnable
  implements Runnable
{
  final GroupsController controller;
  final long id;

  LoadSingleRunnable(GroupsController paramGroupsController, long paramLong)
  {
    this.controller = paramGroupsController;
    this.id = paramLong;
  }

  @Override
  public final void run()
  {
    try
    {
      // Blocking call; the caller must run this off the UI thread.
      ArrayList localArrayList = this.controller.source.getGroups(this.id);
      GroupsController localGroupsController_1 = this.controller;
      localGroupsController_1.activity.runOnUiThread(new AddFriendsRunnable(this, localArrayList));
      return;
    }
    catch (IOException localIOException)
    {
      GroupsController localGroupsController_2 = this.controller;
      // An IOException is routed to the network-error handler.
      localGroupsController_2.activity.runOnUiThread(new NetworkErrorRunnable2(this));
      return;
    }
    // a NullPointerException is reported as an authorization error
    catch (NullPointerException localNullPointerException)
    {
      GroupsController localGroupsController_3 = this.controller;
      localGroupsController_3.activity.runOnUiThread(new AuthorizationErrorRunnable(this));
      return;
    }
    catch (Exception localException)
    {
      GroupsController localGroupsController_4 = this.controller;
      // Any other exception is routed to the groups error handler.
      localGroupsController_4.activity.runOnUiThread(new GroupsGetErrorRunnable(this));
    }
  }
}
