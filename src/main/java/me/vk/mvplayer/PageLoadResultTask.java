/*
 * Runs on the UI thread with the page of user audios that PageLoadTask fetched, appends each item,
 * and for a non-empty page installs PageNextCallback and PageNextClickListener, which both step by
 * 100.
 */
package me.vk.mvplayer;

import android.view.View;

import com.api.client.model.MediaItem;

import java.util.ArrayList;

final class PageLoadResultTask implements Runnable
{
	final PageLoadTask task;
	final ArrayList<MediaItem> items;

	PageLoadResultTask(PageLoadTask task, ArrayList<MediaItem> items)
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
		{
			owner.activity.audioListView.addTrack(mediaItem);
		}

		if(items.size() > 0)
		{
			// The callback keeps this page's offset; the step to the next page is added only
			// when it fires.
			owner.activity.audioListView.setListener(new PageNextCallback(owner, ownerId, offset));
			owner.activity.audioListView.getLoaderView().setMoreListener(new PageNextClickListener(owner, ownerId, offset));
		}


		// Reset only after rows and listeners are in place; the player and download connections
		// are then synced, and a non-empty search query is applied again to cover the new rows.
		owner.activity.responsePending = false;
		owner.activity.audioListView.getLoaderView().setVisibility(View.GONE);
		owner.activity.audioPlayerConnection.syncPlayerState();
		owner.activity.downloadConnection.attachAudioItem();

		if(owner.activity.searchQuery.length() > 0)
			owner.activity.audioListView.filterAudios(owner.activity.searchQuery);
	}
}
