/*
 * Runs on the UI thread with the page that CountLoadTask fetched for groupId at offset.
 */
package me.vk.mvplayer;

import android.view.View;

import com.api.client.model.MediaItem;

import java.util.ArrayList;

/**
 * Appends a page of a group's wall audios on the UI thread and arms loading of the next page.
 */
final class CountLoadResultTask implements Runnable
{
	final CountLoadTask task;
	final ArrayList<MediaItem> items;

	CountLoadResultTask(CountLoadTask task, ArrayList<MediaItem> items)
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
			owner.activity.audioListView.addTrack(mediaItem);
		
		// An empty page installs nothing and leaves the current listeners as they are; both new
		// listeners keep this page's offset and add 50 when fired, so a page at 0 leads to 50.
		if(items.size() > 0)
		{
			owner.activity.audioListView.setListener(new CountNextCallback(owner, groupId, offset));
			owner.activity.audioListView.getLoaderView().setMoreListener(new CountNextClickListener(owner, groupId, offset));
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
