/*
 * Posted by LoadAudiosTask when the fetch throws a NullPointerException. On the UI thread it
 * clears the pending flag, hides the loader footer and shows the authorization-error text in a
 * long toast.
 */
package me.vk.mvplayer;

import android.view.View;
import android.widget.Toast;

final class AudiosAuthErrorRunnable implements Runnable {
  final LoadAudiosTask task;

  AudiosAuthErrorRunnable(LoadAudiosTask loadTask) {
    task = loadTask;
  }

  @Override
  public final void run() {
    task.owner.activity.responsePending = false;
    task.owner.activity.audioListView.getLoaderView().setVisibility(View.GONE);
    Toast.makeText(
      task.owner.activity.getApplicationContext(),
      task.owner.activity.getString(R.string.api_authorization_error),
      Toast.LENGTH_LONG
    ).show();
  }
}
