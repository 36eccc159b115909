package me.vk.mvplayer;

import com.api.client.model.MediaItem;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Fetches one page of a group's wall audios in the background and posts a single outcome to the UI
 * thread.
 */
final class CountLoadTask implements Runnable
{
	final long groupId;
	final long offset;
	final AudioListLoader owner;

	CountLoadTask(AudioListLoader owner, long groupId, long offset)
	{
		this.owner = owner;
		this.groupId = groupId;
		this.offset = offset;
	}

	@Override
	public final void run()
	{
		try
		{
		    // The narrowing to int wraps offsets above Integer.MAX_VALUE.
		    ArrayList<MediaItem> items = owner.service.getGroupWallAudios(groupId, (int)offset);
		    owner.activity.runOnUiThread(new CountLoadResultTask(this, items));
		}
		catch(IOException e)
		{
			owner.activity.runOnUiThread(new CountNetworkErrorTask(this));
		}
		catch(NullPointerException e)
		{
			// reported to the user as an authorization error
			owner.activity.runOnUiThread(new CountAuthErrorTask(this));
		}
		catch(Exception e)
		{
			// Other exceptions end in the generic failure task.
			owner.activity.runOnUiThread(new CountFailureTask(this));
		}
	}
}
