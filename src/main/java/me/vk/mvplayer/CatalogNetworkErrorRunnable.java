/*
 * Posted by LoadCatalogTask on an IOException. It clears the pending flag and then leaves the
 * loader footer visible in the ERROR state instead of hiding it, before a long network-error
 * toast.
 */
package me.vk.mvplayer;

import android.widget.Toast;

import me.vk.mvplayer.ui.table.TableState;

final class CatalogNetworkErrorRunnable implements Runnable {
  final LoadCatalogTask task;

  CatalogNetworkErrorRunnable(LoadCatalogTask loadTask) {
    task = loadTask;
  }

  @Override
  public final void run() {
    task.owner.activity.responsePending = false;
    task.owner.activity.audioListView.getLoaderView().setState(TableState.ERROR);
    Toast.makeText(
      task.owner.activity.getApplicationContext(),
      task.owner.activity.getString(R.string.network_error),
      Toast.LENGTH_LONG
    ).show();
  }
}
