/*
 * Runs on the UI thread with the page of genre tracks that ItemLoadTask fetched, and appends each
 * item to the audio list.
 */
package me.vk.mvplayer;

import android.view.View;

import com.api.client.model.MediaItem;

import java.util.ArrayList;

import me.vk.mvplayer.vkapi.Genre;

final class ItemLoadResultTask implements Runnable
{
	final ItemLoadTask task;
	final ArrayList<MediaItem> items;
	
	ItemLoadResultTask(ItemLoadTask task, ArrayList<MediaItem> items)
	{
		this.task = task;
		this.items = items;
	}

	@Override
	public final void run()
	{
		AudioListLoader owner = task.owner;

		Genre genre = task.genre;
		long offset = task.offset;

		for (MediaItem mediaItem : items)
			owner.activity.audioListView.addTrack(mediaItem);
		
		// Only a non-empty page installs DelayedSeekCallback and DelayedSeekClickListener with
		// this page's genre and offset; an empty page leaves the current listeners unchanged.
		if(items.size() > 0)
		{
			owner.activity.audioListView.setListener(new DelayedSeekCallback(owner, genre, offset));
			owner.activity.audioListView.getLoaderView().setMoreListener(new DelayedSeekClickListener(owner, genre, offset));
		}

		// Reset only after the rows and listeners are in place; the player and download
		// connections are then synced with the changed list.
		owner.activity.responsePending = false;
		owner.activity.audioListView.getLoaderView().setVisibility(View.GONE);
		owner.activity.audioPlayerConnection.syncPlayerState();
		owner.activity.downloadConnection.attachAudioItem();
		
		// A non-empty search query is applied again so the new rows are filtered as well.
		if(owner.activity.searchQuery.length() > 0)
			owner.activity.audioListView.filterAudios(owner.activity.searchQuery);
	}
}
