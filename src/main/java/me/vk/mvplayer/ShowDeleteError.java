/*
 * Shows a long toast with the delete error text. DeleteAudioTask posts it on any exception, ahead
 * of the dialog dismissal.
 */
package me.vk.mvplayer;

import android.widget.Toast;

final class ShowDeleteError implements Runnable {
    final DeleteAudioTask task;

    ShowDeleteError(DeleteAudioTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        Toast.makeText(this.task.owner.activity.getApplicationContext(), this.task.owner.activity.getString(R.string.audio_delete_error), Toast.LENGTH_LONG).show();
    }
}
