/*
 * Runs on the UI thread after the service reports a cancel. The download menu item is shown again
 * and a short restarted notice appears.
 */
package me.vk.mvplayer;

import android.widget.Toast;

final class RestartDownloadRunnable implements Runnable {
    final DownloadServiceConnection owner;

    RestartDownloadRunnable(DownloadServiceConnection client) {
        this.owner = client;
    }

    @Override
    public final void run() {
        owner.activity.optionsMenuHelper.downloadItem.setVisible(true);
        Toast.makeText(owner.activity.getApplicationContext(), owner.activity.getString(R.string.audio_download_restarted), Toast.LENGTH_SHORT).show();
    }
}
