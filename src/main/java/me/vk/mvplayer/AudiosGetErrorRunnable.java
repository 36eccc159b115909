package me.vk.mvplayer;

import android.widget.Toast;

/**
 * Generic failure; the footer is hidden and a long toast is shown.
 */
final class AudiosGetErrorRunnable implements Runnable {
  final LoadAudiosTask task;

  AudiosGetErrorRunnable(LoadAudiosTask loadTask) {
    task = loadTask;
  }

  @Override
  public final void run() {
    // Cleared first so a later request is not blocked.
    task.owner.activity.responsePending = false;
    task.owner.activity.audioListView.getLoaderView().setVisibility(8);
    Toast.makeText(
      task.owner.activity.getApplicationContext(),
      task.owner.activity.getString(R.string.audios_get_error),
      1
    ).show();
  }
}
