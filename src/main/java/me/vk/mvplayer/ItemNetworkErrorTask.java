/*
 * Runs on the UI thread when ItemLoadTask catches an IOException: clears responsePending, sets the
 * loader footer to ERROR instead of hiding it, and shows a long network error toast.
 */
package me.vk.mvplayer;

import android.widget.Toast;

import me.vk.mvplayer.ui.table.TableState;

final class ItemNetworkErrorTask implements Runnable
{
	final ItemLoadTask task;
	
	ItemNetworkErrorTask(ItemLoadTask task)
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
