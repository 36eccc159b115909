/*
 * Shows a long delete error toast; AudioDeleteTask posts it to the UI thread for any exception
 * other than IOException or NullPointerException.
 */
package me.vk.mvplayer;

import android.widget.Toast;

final class AudioDeleteFailureTask implements Runnable
{
	final AudioDeleteTask task;

	AudioDeleteFailureTask(AudioDeleteTask task)
	{
		this.task = task;
	}

	@Override
	public final void run()
	{
		Toast.makeText(task.owner.activity.getApplicationContext(), task.owner.activity.getString(R.string.audio_delete_vk_error), Toast.LENGTH_LONG).show();
	}
}
