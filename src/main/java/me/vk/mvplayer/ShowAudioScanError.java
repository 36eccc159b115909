/*
 * Shows a long toast with the audio scan error text. ScanDirectoriesTask posts it when its audio
 * half throws anything other than MediaFileNotFoundException.
 */
package me.vk.mvplayer;

import android.widget.Toast;

final class ShowAudioScanError implements Runnable {
    final ScanDirectoriesTask task;

    ShowAudioScanError(ScanDirectoriesTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        Toast.makeText(this.task.owner.activity.getApplicationContext(), this.task.owner.activity.getString(R.string.audio_directory_scan_error), Toast.LENGTH_LONG).show();
    }
}
