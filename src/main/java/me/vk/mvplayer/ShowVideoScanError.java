/*
 * Shows a long toast with the video scan error text. ScanDirectoriesTask posts it when its video
 * half throws anything other than MediaFileNotFoundException.
 */
package me.vk.mvplayer;

import android.widget.Toast;

final class ShowVideoScanError implements Runnable {
    final ScanDirectoriesTask task;

    ShowVideoScanError(ScanDirectoriesTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        Toast.makeText(this.task.owner.activity.getApplicationContext(), this.task.owner.activity.getString(R.string.video_directory_scan_error), Toast.LENGTH_LONG).show();
    }
}
