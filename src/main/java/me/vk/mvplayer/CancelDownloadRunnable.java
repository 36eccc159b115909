/*
 * Runs on the UI thread when the download service reports that it stopped. Both lists redraw their
 * download states, the download menu item is hidden and a short canceled notice appears.
 */
package me.vk.mvplayer;

import android.widget.Toast;

final class CancelDownloadRunnable implements Runnable {
    final DownloadServiceConnection owner;

    CancelDownloadRunnable(DownloadServiceConnection client) {
        this.owner = client;
    }

    @Override
    public final void run() {
        owner.activity.audioListView.refreshRowStates();
        owner.activity.videoListView.refreshStates();
        owner.activity.optionsMenuHelper.downloadItem.setVisible(false);
        Toast.makeText(owner.activity.getApplicationContext(), owner.activity.getString(R.string.audio_download_canceled), Toast.LENGTH_SHORT).show();
    }
}
