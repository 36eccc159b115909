/*
 * Shows a long toast confirming the delete; AudioDeleteTask posts it to the UI thread once
 * deleteAudio returns without throwing.
 */
package me.vk.mvplayer;

import android.widget.Toast;

final class AudioDeleteSuccessTask implements Runnable
{
	final AudioDeleteTask task;

	AudioDeleteSuccessTask(AudioDeleteTask task)
	{
		this.task = task;
	}

	@Override
	public final void run()
	{
		Toast.makeText(task.owner.activity.getApplicationContext(), task.owner.activity.getString(R.string.audio_delete_vk_success), Toast.LENGTH_LONG).show();
	}
}
