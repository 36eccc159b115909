package me.vk.mvplayer;

import android.view.View;

import com.a.a.a.f;

import java.util.ArrayList;

/**
 * Appends a fetched page to the list on the UI thread and arms loading of the next page.
 */
final class PageLoadResultTask implements Runnable
{
	final PageLoadTask task;
	final ArrayList<f> items;

	PageLoadResultTask(PageLoadTask task, ArrayList<f> items)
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

		// An empty page installs no new more-listener, so paging stops at the first empty
		// response.
		if(items.size() > 0)
		{
			// The callback keeps this page's position; the next offset is added only when it
			// fires.
			owner.activity.audioListView.setMoreListener(new PageNextCallback(owner, trackId, position));
			owner.activity.audioListView.getFooter().setOnLoadClickListener(new PageNextClickListener(owner, trackId, position));
		}


		// Cleared only after the items are added, so a new request can start once the list is
		// complete.
		owner.activity.responsePending = false;
		owner.activity.audioListView.getFooter().setVisibility(View.GONE);
		owner.activity.audioPlayerConnection.updatePlaylist();
		owner.activity.downloadConnection.updateDownloads();

		// Reapplies the current search text so that newly added rows are filtered too.
		if(owner.activity.searchQuery.length() > 0)
			owner.activity.audioListView.filter(owner.activity.searchQuery);
	}
}
