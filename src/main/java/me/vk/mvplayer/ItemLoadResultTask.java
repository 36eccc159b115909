package me.vk.mvplayer;

import android.view.View;

import com.a.a.a.f;

import java.util.ArrayList;

import me.vk.mvplayer.vkapi.Genre;

/**
 * Appends genre results on the UI thread and arms delayed-seek listeners for further pages.
 */
final class ItemLoadResultTask implements Runnable
{
	final ItemLoadTask task;
	final ArrayList<f> items;
	
	ItemLoadResultTask(ItemLoadTask task, ArrayList<f> items)
	{
		this.task = task;
		this.items = items;
	}

	@Override
	public final void run()
	{
		AudioListLoader owner = task.owner;
		ArrayList<f> items = this.items;

		Genre item = task.item;
		long position = task.position;

		for (f mediaItem : items)
			owner.activity.audioListView.addItem(mediaItem);
		
		// An empty page installs no further listeners, which ends paging for this genre.
		if(items.size() > 0)
		{
			owner.activity.audioListView.setMoreListener(new DelayedSeekCallback(owner, item, position));
			owner.activity.audioListView.getFooter().setOnLoadClickListener(new DelayedSeekClickListener(owner, item, position));
		}

		// Cleared after the rows are added so the next request can proceed.
		owner.activity.responsePending = false;
		owner.activity.audioListView.getFooter().setVisibility(View.GONE);
		owner.activity.audioPlayerConnection.updatePlaylist();
		owner.activity.downloadConnection.updateDownloads();
		
		// Reapplies the active search filter to the new rows.
		if(owner.activity.searchQuery.length() > 0)
			owner.activity.audioListView.filter(owner.activity.searchQuery);
	}
}
