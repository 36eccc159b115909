/*
 * Runs on the UI thread with the page of user wall audios that OffsetLoadTask fetched, and appends
 * each item to the list.
 */
package me.vk.mvplayer;

import android.view.View;

import com.api.client.model.MediaItem;

import java.util.ArrayList;

final class OffsetLoadResultTask implements Runnable
{
	final OffsetLoadTask task;
	final ArrayList<MediaItem> items;	

	OffsetLoadResultTask(OffsetLoadTask task, ArrayList<MediaItem> items)
	{
		this.task = task;
		this.items = items;
	}

	@Override
	public final void run()
	{
		AudioListLoader owner = task.owner;

		long ownerId = task.ownerId, offset = task.offset;

		for (MediaItem mediaItem : items)
			owner.activity.audioListView.addTrack(mediaItem);
		
		// A non-empty page installs OffsetNextCallback and OffsetNextClickListener, which add 50
		// when fired, so a page at 100 leads to 150; an empty page changes no listeners.
		if(items.size() > 0)
		{
			owner.activity.audioListView.setListener(new OffsetNextCallback(owner, ownerId, offset));
			owner.activity.audioListView.getLoaderView().setMoreListener(new OffsetNextClickListener(owner, ownerId, offset));
		}

		owner.activity.responsePending = false;
		owner.activity.audioListView.getLoaderView().setVisibility(View.GONE);
		owner.activity.audioPlayerConnection.syncPlayerState();
		owner.activity.downloadConnection.attachAudioItem();
		
		// Reapplies a non-empty search query so the new rows are filtered.
		if(owner.activity.searchQuery.length() > 0)
			owner.activity.audioListView.filterAudios(owner.activity.searchQuery);
	}
}
