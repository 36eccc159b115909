/*
 * Fetches a page of tracks for a genre through getTracksByGenre, then posts a follow-up task to
 * the UI thread for the result, a network error, an authorization error or any other failure.
 */
package me.vk.mvplayer;

import com.api.client.model.MediaItem;

import java.io.IOException;
import java.util.ArrayList;

import me.vk.mvplayer.vkapi.Genre;

final class ItemLoadTask implements Runnable
{
	final AudioListLoader owner;
	final Genre genre;
	final long offset;
	
	ItemLoadTask(AudioListLoader owner, Genre genre, long offset)
	{
		this.owner = owner;
		this.genre = genre;
		this.offset = offset;
	}

	@Override
	public final void run()
	{		
		try
		{			
			// The long offset is passed through unchanged here, while the wall loaders narrow it
			// to int.
			ArrayList<MediaItem> items = owner.service.getTracksByGenre(genre, offset);
			owner.activity.runOnUiThread(new ItemLoadResultTask(this, items));
		}
		catch(IOException e)
		{
			owner.activity.runOnUiThread(new ItemNetworkErrorTask(this));
		}
		catch(NullPointerException e)
		{
			// reported to the user as an authorization error
			owner.activity.runOnUiThread(new ItemAuthErrorTask(this));
		}
		catch(Exception e)
		{
			owner.activity.runOnUiThread(new ItemFailureTask(this));
		}
	}
}
