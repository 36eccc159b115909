/*
 * Posted by LoadAudiosTask on an IOException. It clears the pending flag and then, unlike the auth
 * and get handlers, keeps the loader footer visible in the ERROR state rather than hiding it,
 * before a network-error toast.
 */
package me.vk.mvplayer;

import android.widget.Toast;

import me.vk.mvplayer.ui.table.TableState;

final class AudiosNetworkErrorRunnable implements Runnable {
  final LoadAudiosTask task;

  AudiosNetworkErrorRunnable(LoadAudiosTask loadTask) {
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
