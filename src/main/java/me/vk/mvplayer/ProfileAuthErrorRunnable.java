/*
 * Shown when LoadProfileTask catches a NullPointerException: it only raises a long
 * authorization-error toast, leaving the loader and pending flag unchanged.
 */
package me.vk.mvplayer;

import android.widget.Toast;

final class ProfileAuthErrorRunnable implements Runnable {
  final LoadProfileTask task;

  ProfileAuthErrorRunnable(LoadProfileTask loadTask) {
    task = loadTask;
  }

  @Override
  public final void run() {
    Toast.makeText(
      task.owner.activity.getApplicationContext(),
      task.owner.activity.getString(R.string.api_authorization_error),
      Toast.LENGTH_LONG
    ).show();
  }
}
