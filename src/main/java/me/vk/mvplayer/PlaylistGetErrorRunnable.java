package me.vk.mvplayer;

import android.widget.Toast;

/**
 * Generic failure; hides the footer and shows the audios error toast.
 */
final class PlaylistGetErrorRunnable implements Runnable {
  final LoadPlaylistTask task;

  PlaylistGetErrorRunnable(LoadPlaylistTask loadTask) {
    task = loadTask;
  }

  @Override
  public final void run() {
    // Cleared so a later load can start.
    task.owner.activity.responsePending = false;
    task.owner.activity.audioListView.getLoaderView().setVisibility(8);
    Toast.makeText(
      task.owner.activity.getApplicationContext(),
      task.owner.activity.getString(R.string.audios_get_error),
      1
    ).show();
  }
}
