package me.vk.mvplayer;

import android.widget.Toast;

import me.vk.mvplayer.ui.table.TableState;

/**
 * The footer stays in an error state so the user can retry the load.
 */
final class SearchNetworkErrorTask implements Runnable
{
	final SearchLoadTask task;
	
	SearchNetworkErrorTask(SearchLoadTask task)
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
