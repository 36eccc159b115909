/*
 * Runs on the UI thread once the download service reports a start, and attaches the row of the
 * item being downloaded. The media type, looked up through EnumSwitchMaps.mediaTypeMap, picks the
 * audio or the video row.
 */
package me.vk.mvplayer;

import me.vk.mvplayer.data.MediaType;

final class ApplyStateRunnable implements Runnable {
    final DownloadServiceConnection owner;
    final MediaType type;

    ApplyStateRunnable(DownloadServiceConnection client, MediaType type) {
        this.owner = client;
        this.type = type;
    }

    @Override
    public final void run() {
        switch (EnumSwitchMaps.mediaTypeMap[type.ordinal()]) {
            case 1:
                owner.attachAudioItem();
                return;
            case 2:
                owner.attachVideoItem();
                return;
            default:
                return;
        }
    }
}
