/*
 * Handles a generic videos-fetch failure for a FetchMyVideosRunnable: clears responsePending,
 * hides the loader view and shows a long toast with the videos-get error text.
 */
package me.vk.mvplayer;

import android.view.View;
import android.widget.Toast;

final class VideosErrorRunnable
  implements Runnable
{
  final FetchMyVideosRunnable task;

  VideosErrorRunnable(FetchMyVideosRunnable task)
  {
    this.task = task;
  }

  @Override
  public final void run()
  {
    this.task.owner.activity.responsePending = false;
    this.task.owner.activity.videoListView.getLoaderView().setVisibility(View.GONE);
    Toast.makeText(this.task.owner.activity.getApplicationContext(), this.task.owner.activity.getString(R.string.videos_get_error), Toast.LENGTH_LONG).show();
  }
}
