/*
 * Handles a network failure for a FetchMyVideosRunnable: clears responsePending, puts the loader
 * view into the ERROR state rather than hiding it, and shows the long network-error toast.
 */
package me.vk.mvplayer;

import android.widget.Toast;
import me.vk.mvplayer.ui.table.TableState;

final class NetworkErrorRunnable
  implements Runnable
{
  final FetchMyVideosRunnable task;

  NetworkErrorRunnable(FetchMyVideosRunnable task)
  {
    this.task = task;
  }

  @Override
  public final void run()
  {
    this.task.owner.activity.responsePending = false;
    this.task.owner.activity.videoListView.getLoaderView().setState(TableState.ERROR);
    Toast.makeText(this.task.owner.activity.getApplicationContext(), this.task.owner.activity.getString(R.string.network_error), Toast.LENGTH_LONG).show();
  }
}
