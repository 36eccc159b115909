/*
 * Fetches a page of a user's wall audios through getWallAudios, then posts a follow-up task to the
 * UI thread for the result, a network error, an authorization error or any other failure.
 */
package me.vk.mvplayer;

import com.api.client.model.MediaItem;

import java.io.IOException;
import java.util.ArrayList;

final class OffsetLoadTask implements Runnable
{
	final long ownerId;
	final long offset;
	final AudioListLoader owner;

	OffsetLoadTask(AudioListLoader owner, long ownerId, long offset)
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
			// The offset is narrowed to int for this call, so only values up to Integer.MAX_VALUE
			// pass through unchanged.
			ArrayList<MediaItem> items = owner.service.getWallAudios(ownerId, (int)offset);
			owner.activity.runOnUiThread(new OffsetLoadResultTask(this, items));
		}
		catch(IOException e)
		{
			owner.activity.runOnUiThread(new OffsetNetworkErrorTask(this));
		}
		catch(NullPointerException e)
		{
			// reported to the user as an authorization error
			owner.activity.runOnUiThread(new OffsetAuthErrorTask(this));
		}
		catch(Exception e)
		{
			owner.activity.runOnUiThread(new OffsetFailureTask(this));
		}
	}
}
