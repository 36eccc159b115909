/*
 * Applies one progress value from the download service to the attached row of the reported type,
 * setting it as the row's position unchanged. With no row attached, or a type outside both cases,
 * the value is dropped.
 */
package me.vk.mvplayer;

import me.vk.mvplayer.data.MediaType;

final class UpdateProgressRunnable implements Runnable {
    final DownloadServiceConnection owner;
    final MediaType type;
    final int progress;

    UpdateProgressRunnable(DownloadServiceConnection client, MediaType type, int progress) {
        this.owner = client;
        this.type = type;
        this.progress = progress;
    }

    @Override
    public final void run() {
        switch (EnumSwitchMaps.mediaTypeMap[this.type.ordinal()]) {
            case 1:
                if (owner.audioItem != null) {
                    owner.audioItem.setPosition(this.progress);
                    return;
                }
                return;
            case 2:
                if (owner.videoItem != null) {
                    owner.videoItem.setPosition(this.progress);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
