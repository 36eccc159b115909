/*
 * Shows a long toast with the audio scan error text. ScanAudioTask posts it when its scan fails
 * with anything other than MediaFileNotFoundException.
 */
package me.vk.mvplayer;

import android.widget.Toast;

final class ShowScanError implements Runnable {
    final ScanAudioTask task;

    ShowScanError(ScanAudioTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        Toast.makeText(this.task.owner.activity.getApplicationContext(), this.task.owner.activity.getString(R.string.audio_directory_scan_error), Toast.LENGTH_LONG).show();
    }
}
