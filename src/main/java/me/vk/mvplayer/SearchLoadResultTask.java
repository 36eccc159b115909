package me.vk.mvplayer;

import android.view.View;

import com.a.a.a.f;

import java.util.ArrayList;

/**
 * Appends search results on the UI thread and arms loading of the next result page.
 */
final class SearchLoadResultTask implements Runnable
{
	final SearchLoadTask task;
	final ArrayList<f> items;
	
	SearchLoadResultTask(SearchLoadTask task, ArrayList<f> items)
	{
		this.task = task;
		this.items = items;
	}

	@Override
	public final void run()
	{
		AudioListLoader owner = task.owner;
		ArrayList<f> items = this.items;

		long trackId = task.trackId, position = task.position;

		for (f mediaItem : items)
		{
			owner.activity.audioListView.addItem(mediaItem);
		}

		// An empty result set installs no next-page listeners, which ends paging.
		if(items.size() > 0)
		{
			owner.activity.audioListView.setMoreListener(new SearchNextCallback(owner, trackId, position));
			owner.activity.audioListView.getFooter().setOnLoadClickListener(new SearchNextClickListener(owner, trackId, position));
		}

		// Cleared after the rows are added so a further request can start.
		owner.activity.responsePending = false;
		owner.activity.audioListView.getFooter().setVisibility(View.GONE);
		owner.activity.audioPlayerConnection.updatePlaylist();
		owner.activity.downloadConnection.updateDownloads();

		// Reapplies the local filter text to the rows just added.
		if(owner.activity.searchQuery.length() > 0)
			owner.activity.audioListView.filter(owner.activity.searchQuery);
	}
}
