/*
 * Deletes one audio by its id on the thread that runs it, then posts a toast task to the UI thread
 * for success, a network error, an authorization error or any other failure.
 */
package me.vk.mvplayer;

import java.io.IOException;

final class AudioDeleteTask implements Runnable
{
	final AudioListLoader owner;
	final long audioId;

	AudioDeleteTask(AudioListLoader owner, long audioId)
	{
		this.owner = owner;
		this.audioId = audioId;
	}

	@Override
	public final void run()
	{
		try
		{
			owner.service.deleteAudio(audioId);
			owner.activity.runOnUiThread(new AudioDeleteSuccessTask(this));
		}
		catch(IOException e)
		{
			e.printStackTrace();
			owner.activity.runOnUiThread(new AudioDeleteNetworkErrorTask(this));
		}
		catch(NullPointerException e)
		{
			// A NullPointerException from deleteAudio is caught here, before the general clause
			// below, and is reported as an authorization error.
			e.printStackTrace();
			owner.activity.runOnUiThread(new AudioDeleteAuthErrorTask(this));
		}
		catch(Exception e)
		{
			e.printStackTrace();
			owner.activity.runOnUiThread(new AudioDeleteFailureTask(this));	
		}
	}
}
