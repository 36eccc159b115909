package me.vk.mvplayer;

import com.api.client.model.MediaItem;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Loads one page of a group's audios in the background and posts a single outcome to the UI
 * thread.
 */
final class SearchLoadTask implements Runnable
{
	final AudioListLoader owner;
	final long offset;
	final long groupId;

	SearchLoadTask(AudioListLoader owner, long groupId, long offset)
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
			// Any NullPointerException from here on is shown as an authorization error.
			ArrayList<MediaItem> items = owner.service.getGroupAudios(groupId, offset);
			owner.activity.runOnUiThread(new SearchLoadResultTask(this, items));
		}
		catch(IOException e)
		{
			owner.activity.runOnUiThread(new SearchNetworkErrorTask(this));
		}
		catch(NullPointerException e)
		{
			// reported to the user as an authorization error
			owner.activity.runOnUiThread(new SearchAuthErrorTask(this));
		}
		catch(Exception e)
		{
			// All other exceptions end in the generic failure task.
			owner.activity.runOnUiThread(new SearchFailureTask(this));
		}
	}
}
