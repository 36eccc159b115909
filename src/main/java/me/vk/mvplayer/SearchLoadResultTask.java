/*
 * Runs on the UI thread with the page that SearchLoadTask fetched through getGroupAudios for
 * groupId at offset.
 */
package me.vk.mvplayer;

import android.view.View;

import com.api.client.model.MediaItem;

import java.util.ArrayList;

/**
 * Appends a page of a group's audios on the UI thread and arms loading of the next page.
 */
final class SearchLoadResultTask implements Runnable
{
	final SearchLoadTask task;
	final ArrayList<MediaItem> items;
	
	SearchLoadResultTask(SearchLoadTask task, ArrayList<MediaItem> items)
	{
		this.task = task;
		this.items = items;
	}

	@Override
	public final void run()
	{
		AudioListLoader owner = task.owner;

		long groupId = task.groupId, offset = task.offset;

		for (MediaItem mediaItem : items)
		{
			owner.activity.audioListView.addTrack(mediaItem);
		}

		// Only a non-empty page installs SearchNextCallback and SearchNextClickListener; both keep
		// this offset and add 100 when fired, so 0 leads to 100; an empty page changes no
		// listeners.
		if(items.size() > 0)
		{
			owner.activity.audioListView.setListener(new SearchNextCallback(owner, groupId, offset));
			owner.activity.audioListView.getLoaderView().setMoreListener(new SearchNextClickListener(owner, groupId, offset));
		}

		// Cleared only after the rows are added; the player and download connections are then
		// synced with the changed list.
		owner.activity.responsePending = false;
		owner.activity.audioListView.getLoaderView().setVisibility(View.GONE);
		owner.activity.audioPlayerConnection.syncPlayerState();
		owner.activity.downloadConnection.attachAudioItem();

		// Reapplies a non-empty search query so the new rows are filtered too.
		if(owner.activity.searchQuery.length() > 0)
			owner.activity.audioListView.filterAudios(owner.activity.searchQuery);
	}
}
