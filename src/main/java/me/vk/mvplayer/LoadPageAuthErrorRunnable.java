/*
 * LoadPageRunnable posts this handler to the UI thread when the group-wall fetch throws a
 * NullPointerException; it clears responsePending, hides the loader view and shows the
 * authorization-error toast.
 */
package me.vk.mvplayer;

import android.view.View;
import android.widget.Toast;

final class LoadPageAuthErrorRunnable
  implements Runnable
{
  final LoadPageRunnable task;

  LoadPageAuthErrorRunnable(LoadPageRunnable task)
  {
    this.task = task;
  }

  @Override
  public final void run()
  {
    this.task.controller.activity.responsePending = false;
    this.task.controller.activity.videoListView.getLoaderView().setVisibility(View.GONE);
    Toast.makeText(this.task.controller.activity.getApplicationContext(), this.task.controller.activity.getString(R.string.api_authorization_error), Toast.LENGTH_LONG).show();
  }
}
