/*
 * Runs on the UI thread when ItemLoadTask catches any other exception: clears responsePending,
 * hides the loader footer and shows a long toast with the audios error text.
 */
package me.vk.mvplayer;

import android.view.View;
import android.widget.Toast;

final class ItemFailureTask implements Runnable
{
	final ItemLoadTask task;
	
	ItemFailureTask(ItemLoadTask task)
	{
		this.task = task;
	}

	@Override
	public final void run()
	{
		task.owner.activity.responsePending = false;
		task.owner.activity.audioListView.getLoaderView().setVisibility(View.GONE);
		Toast.makeText(task.owner.activity.getApplicationContext(), task.owner.activity.getString(R.string.audios_get_error), Toast.LENGTH_LONG).show();
	}
}
