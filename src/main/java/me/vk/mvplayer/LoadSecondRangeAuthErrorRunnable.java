/*
 * LoadSecondRangeRunnable posts this handler to the UI thread when getGroupVideos throws a
 * NullPointerException; it clears responsePending, hides the loader view and shows a long toast
 * with the authorization-error text.
 */
package me.vk.mvplayer;

import android.view.View;
import android.widget.Toast;

final class LoadSecondRangeAuthErrorRunnable
  implements Runnable
{
  final LoadSecondRangeRunnable task;

  LoadSecondRangeAuthErrorRunnable(LoadSecondRangeRunnable task)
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
