/*
 * Posted by LoadCatalogTask when getOwnAudios throws a NullPointerException. On the UI thread it
 * clears the pending flag, hides the loader footer and shows the authorization-error text as a
 * long toast.
 */
package me.vk.mvplayer;

import android.view.View;
import android.widget.Toast;

final class CatalogAuthErrorRunnable implements Runnable {
  final LoadCatalogTask task;

  CatalogAuthErrorRunnable(LoadCatalogTask loadTask) {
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
