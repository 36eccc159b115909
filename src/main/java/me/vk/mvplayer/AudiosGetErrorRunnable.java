/*
 * Posted by LoadAudiosTask for any exception other than IOException or NullPointerException. It
 * clears the pending flag, hides the loader footer and shows the audios-get error in a long toast.
 */
package me.vk.mvplayer;

import android.view.View;
import android.widget.Toast;

final class AudiosGetErrorRunnable implements Runnable {
  final LoadAudiosTask task;

  AudiosGetErrorRunnable(LoadAudiosTask loadTask) {
    task = loadTask;
  }

  @Override
  public final void run() {
    task.owner.activity.responsePending = false;
    task.owner.activity.audioListView.getLoaderView().setVisibility(View.GONE);
    Toast.makeText(
      task.owner.activity.getApplicationContext(),
      task.owner.activity.getString(R.string.audios_get_error),
      Toast.LENGTH_LONG
    ).show();
  }
}
