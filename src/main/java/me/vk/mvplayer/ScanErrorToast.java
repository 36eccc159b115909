/*
 * Queued only from ScanVideoDirectoryTask's general exception handler; a
 * MediaFileNotFoundException skips it, and ScanDoneTask follows either way.
 */
package me.vk.mvplayer;

import android.widget.Toast;

/**
 * Shows the scan-failure message with a long toast duration.
 */
final class ScanErrorToast implements Runnable {
    final ScanVideoDirectoryTask owner;

    ScanErrorToast(ScanVideoDirectoryTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Toast.makeText(this.owner.owner.activity.getApplicationContext(), this.owner.owner.activity.getString(R.string.video_directory_scan_error), Toast.LENGTH_LONG).show();
    }
}
