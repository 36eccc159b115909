/*
 * LoadPageRunnable posts this handler on an IOException; it clears responsePending, puts the
 * loader view into the ERROR state instead of hiding it, and then shows the network-error toast.
 */
package me.vk.mvplayer;

import android.widget.Toast;
import me.vk.mvplayer.ui.table.TableState;

final class LoadPageNetworkErrorRunnable
  implements Runnable
{
  final LoadPageRunnable task;

  LoadPageNetworkErrorRunnable(LoadPageRunnable task)
  {
    this.task = task;
  }

  @Override
  public final void run()
  {
    this.task.controller.activity.responsePending = false;
    this.task.controller.activity.videoListView.getLoaderView().setState(TableState.ERROR);
    Toast.makeText(this.task.controller.activity.getApplicationContext(), this.task.controller.activity.getString(R.string.network_error), Toast.LENGTH_LONG).show();
  }
}
