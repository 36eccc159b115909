/*
 * Shows a long network error toast; AudioDeleteTask posts it to the UI thread when deleteAudio
 * throws an IOException.
 */
package me.vk.mvplayer;

import android.widget.Toast;

final class AudioDeleteNetworkErrorTask implements Runnable
{
	final AudioDeleteTask task;

	AudioDeleteNetworkErrorTask(AudioDeleteTask task)
	{
		this.task = task;
	}

	@Override
	public final void run()
	{
		Toast.makeText(task.owner.activity.getApplicationContext(), task.owner.activity.getString(R.string.network_error), Toast.LENGTH_LONG).show();
	}
}
