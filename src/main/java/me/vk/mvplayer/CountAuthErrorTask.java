/*
 * Runs on the UI thread when CountLoadTask catches a NullPointerException: clears the activity's
 * responsePending flag, hides the loader footer and shows a long authorization error toast.
 */
package me.vk.mvplayer;

import android.view.View;
import android.widget.Toast;

final class CountAuthErrorTask implements Runnable
{
	final CountLoadTask task;

	CountAuthErrorTask(CountLoadTask task)
	{
		this.task = task;
	}

	@Override
	public final void run()
	{
		task.owner.activity.responsePending = false;
		task.owner.activity.audioListView.getLoaderView().setVisibility(View.GONE);
		Toast.makeText(task.owner.activity.getApplicationContext(), task.owner.activity.getString(R.string.api_authorization_error), Toast.LENGTH_LONG).show();
	}
}
