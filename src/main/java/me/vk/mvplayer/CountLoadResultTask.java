package me.vk.mvplayer;

import android.view.View;

import com.a.a.a.f;

import java.util.ArrayList;

/**
 * Appends a count batch on the UI thread and arms loading of the next batch.
 */
final class CountLoadResultTask implements Runnable
{
	final CountLoadTask task;
	final ArrayList<f> items;

	CountLoadResultTask(CountLoadTask task, ArrayList<f> items)
	{
		this.task = task;
		this.items = items;
	}

	@Override
	public final void run()
	{
		AudioListLoader owner = task.owner;
		ArrayList<f> items = this.items;

		long trackId = task.trackId, offset = task.offset;

		for (f mediaItem : items)
			owner.activity.audioListView.addItem(mediaItem);
		
		// An empty batch leaves the next-batch listeners unset, so paging stops.
		if(items.size() > 0)
		{
			owner.activity.audioListView.setMoreListener(new CountNextCallback(owner, trackId, offset));
			owner.activity.audioListView.getFooter().setOnLoadClickListener(new CountNextClickListener(owner, trackId, offset));
		}

		// Cleared after the rows are added so another request may start.
		owner.activity.responsePending = false;
		owner.activity.audioListView.getFooter().setVisibility(View.GONE);
		owner.activity.audioPlayerConnection.updatePlaylist();
		owner.activity.downloadConnection.updateDownloads();
		
		// Refilters the new rows with the active query.
		if(owner.activity.searchQuery.length() > 0)
			owner.activity.audioListView.filter(owner.activity.searchQuery);
	}
}
