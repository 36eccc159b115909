/*
 * Shows a long toast with the clean error text. CleanDirectoriesTask posts it when any layer
 * fails, before the dialog is dismissed.
 */
package me.vk.mvplayer;

import android.widget.Toast;

final class ShowCleanError implements Runnable {
    final CleanDirectoriesTask task;

    ShowCleanError(CleanDirectoriesTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        Toast.makeText(this.task.owner.activity.getApplicationContext(), this.task.owner.activity.getString(R.string.audio_directory_clean_error), Toast.LENGTH_LONG).show();
    }
}
