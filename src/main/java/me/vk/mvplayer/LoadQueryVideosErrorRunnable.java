/*
 * LoadQueryRunnable posts this handler for any failure other than an IOException or a
 * NullPointerException; it clears responsePending, hides the loader view and shows the videos-get
 * error toast.
 */
package me.vk.mvplayer;

import android.view.View;
import android.widget.Toast;

final class LoadQueryVideosErrorRunnable
  implements Runnable
{
  final LoadQueryRunnable task;

  LoadQueryVideosErrorRunnable(LoadQueryRunnable task)
  {
    this.task = task;
  }

  @Override
  public final void run()
  {
    this.task.controller.activity.responsePending = false;
    this.task.controller.activity.videoListView.getLoaderView().setVisibility(View.GONE);
    Toast.makeText(this.task.controller.activity.getApplicationContext(), this.task.controller.activity.getString(R.string.videos_get_error), Toast.LENGTH_LONG).show();
  }
}
