/*
 * Runs on the UI thread when the service reports that it is downloading. The attached row of that
 * type moves to IN_PROCESS. The download menu item is shown for any type, even when no row is
 * attached.
 */
package me.vk.mvplayer;

import me.vk.mvplayer.data.DownloadState;
import me.vk.mvplayer.data.MediaType;

final class ShowProgressRunnable implements Runnable {
    final DownloadServiceConnection owner;
    final MediaType type;

    ShowProgressRunnable(DownloadServiceConnection client, MediaType type) {
        this.owner = client;
        this.type = type;
    }

    @Override
    public final void run() {
        switch (EnumSwitchMaps.mediaTypeMap[type.ordinal()]) {
            case 1:
                if (owner.audioItem != null) {
                    owner.audioItem.setState(DownloadState.IN_PROCESS);
                    break;
                }
                break;
            case 2:
                if (owner.videoItem != null) {
                    owner.videoItem.setState(DownloadState.IN_PROCESS);
                    break;
                }
                break;
        }
        owner.activity.optionsMenuHelper.downloadItem.setVisible(true);
    }
}
