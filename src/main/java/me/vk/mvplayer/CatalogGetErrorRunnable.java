package me.vk.mvplayer;

import android.widget.Toast;

/**
 * Generic failure: the footer is hidden and a toast is shown.
 */
final class CatalogGetErrorRunnable implements Runnable {
  final LoadCatalogTask task;

  CatalogGetErrorRunnable(LoadCatalogTask loadTask) {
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
