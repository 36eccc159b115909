/*
 * Catch-all handler for LoadProfileTask, for exceptions other than IOException or
 * NullPointerException; it only shows the user-info error as a long toast.
 */
package me.vk.mvplayer;

import android.widget.Toast;

final class ProfileInfoErrorRunnable implements Runnable {
  final LoadProfileTask task;

  ProfileInfoErrorRunnable(LoadProfileTask loadTask) {
    task = loadTask;
  }

  @Override
  public final void run() {
    Toast.makeText(
      task.owner.activity.getApplicationContext(),
      task.owner.activity.getString(R.string.user_get_info_error),
      Toast.LENGTH_LONG
    ).show();
  }
}
