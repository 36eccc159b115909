/*
 * Shows a long authorization error toast; AudioDeleteTask posts it to the UI thread when deleting
 * throws a NullPointerException.
 */
package me.vk.mvplayer;

import android.widget.Toast;

final class AudioDeleteAuthErrorTask implements Runnable
{
	final AudioDeleteTask task;

	AudioDeleteAuthErrorTask(AudioDeleteTask task)
	{
		this.task = task;
	}

	@Override
	public final void run()
	{
		Toast.makeText(task.owner.activity.getApplicationContext(), task.owner.activity.getString(R.string.api_authorization_error), Toast.LENGTH_LONG).show();
	}
}
