package me.vk.mvplayer;

import android.view.View;

import com.a.a.a.f;

import java.util.ArrayList;

/**
 * Appends an offset batch on the UI thread and arms loading of the next batch.
 */
final class OffsetLoadResultTask implements Runnable
{
	final OffsetLoadTask task;
	final ArrayList<f> items;	

	OffsetLoadResultTask(OffsetLoadTask task, ArrayList<f> items)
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
		
		// Only a non-empty batch installs next-batch listeners, so an empty batch ends paging.
		if(items.size() > 0)
		{
			owner.activity.audioListView.setMoreListener(new OffsetNextCallback(owner, trackId, offset));
			owner.activity.audioListView.getFooter().setOnLoadClickListener(new OffsetNextClickListener(owner, trackId, offset));
		}

		// Cleared after the rows are added, which lets the next request start.
		owner.activity.responsePending = false;
		owner.activity.audioListView.getFooter().setVisibility(View.GONE);
		owner.activity.audioPlayerConnection.updatePlaylist();
		owner.activity.downloadConnection.updateDownloads();
		
		// Refilters with the active query so the new rows respect the search.
		if(owner.activity.searchQuery.length() > 0)
			owner.activity.audioListView.filter(owner.activity.searchQuery);
	}
}
