/*
 * Reports an authorization failure for a FetchMyVideosRunnable on the list screen: clears the
 * activity's responsePending flag, hides the video list's loader view and shows a long toast with
 * the authorization-error text.
 */
package me.vk.mvplayer;

import android.view.View;
import android.widget.Toast;

final class AuthErrorRunnable
  implements Runnable
{
  final FetchMyVideosRunnable task;

  AuthErrorRunnable(FetchMyVideosRunnable task)
  {
    this.task = task;
  }

  @Override
  public final void run()
  {
    this.task.owner.activity.responsePending = false;
    // The footer hides and no retry is offered.
    this.task.owner.activity.videoListView.getLoaderView().setVisibility(View.GONE);
    Toast.makeText(this.task.owner.activity.getApplicationContext(), this.task.owner.activity.getString(R.string.api_authorization_error), Toast.LENGTH_LONG).show();
  }
}
