/*
 * Fetches a page of a user's audios through getAudios, passing the long offset unchanged, and
 * posts a follow-up task to the UI thread for the result or the kind of failure.
 */
package me.vk.mvplayer;

import com.api.client.model.MediaItem;

import java.io.IOException;
import java.util.ArrayList;

final class PageLoadTask implements Runnable
{
	final AudioListLoader owner;
	final long offset;
	final long ownerId;

	PageLoadTask(AudioListLoader owner, long ownerId, long offset)
	{
		this.owner = owner;
		this.ownerId = ownerId;
		this.offset = offset;
	}

	@Override
	public final void run()
	{
		try
		{
			ArrayList<MediaItem> items = owner.service.getAudios(ownerId, offset);
			// Reached only if getAudios returned; an exception thrown by it skips this line and
			// goes to the matching catch.
			owner.activity.runOnUiThread(new PageLoadResultTask(this, items));
		}
		catch(IOException e)
		{
			owner.activity.runOnUiThread(new PageLoadNetworkErrorTask(this));
		}
		catch(NullPointerException e)
		{
			// reported to the user as an authorization error
			owner.activity.runOnUiThread(new PageLoadAuthErrorTask(this));
		}
		catch(Exception e)
		{
			owner.activity.runOnUiThread(new PageLoadFailureTask(this));
		}
	}
}
