/*
 * LoadQueryRunnable posts this handler when the search throws an IOException; it clears
 * responsePending, switches the loader view to the ERROR state rather than hiding it, and shows
 * the network-error toast.
 */
package me.vk.mvplayer;

import android.widget.Toast;
import me.vk.mvplayer.ui.table.TableState;

final class LoadQueryNetworkErrorRunnable
  implements Runnable
{
  final LoadQueryRunnable task;

  LoadQueryNetworkErrorRunnable(LoadQueryRunnable task)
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
