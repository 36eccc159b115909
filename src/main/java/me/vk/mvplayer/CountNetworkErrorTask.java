/*
 * Runs on the UI thread when CountLoadTask catches an IOException: clears responsePending and,
 * unlike the other failure tasks, sets the footer to ERROR instead of hiding it, then shows a
 * network toast.
 */
package me.vk.mvplayer;

import android.widget.Toast;

import me.vk.mvplayer.ui.table.TableState;

final class CountNetworkErrorTask implements Runnable
{
	final CountLoadTask task;

	CountNetworkErrorTask(CountLoadTask task)
	{
		this.task = task;
	}

	@Override
	public final void run()
	{
		task.owner.activity.responsePending = false;
		task.owner.activity.audioListView.getLoaderView().setState(TableState.ERROR);
		Toast.makeText(task.owner.activity.getApplicationContext(), task.owner.activity.getString(R.string.network_error), Toast.LENGTH_LONG).show();
	}
}
