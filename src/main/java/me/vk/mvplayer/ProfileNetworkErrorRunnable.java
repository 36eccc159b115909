/*
 * Posted by LoadProfileTask on an IOException; it only shows a long network-error toast, so the
 * logout title keeps its previous text.
 */
package me.vk.mvplayer;

import android.widget.Toast;

final class ProfileNetworkErrorRunnable implements Runnable {
  final LoadProfileTask task;

  ProfileNetworkErrorRunnable(LoadProfileTask loadTask) {
    task = loadTask;
  }

  @Override
  public final void run() {
    Toast.makeText(
      task.owner.activity.getApplicationContext(),
      task.owner.activity.getString(R.string.network_error),
      Toast.LENGTH_LONG
    ).show();
  }
}
