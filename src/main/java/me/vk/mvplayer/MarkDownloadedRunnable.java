/*
 * Handles a finished download on the UI thread. The stored entry with the given id is added to the
 * matching in-memory cache, and the attached row, if any, becomes DOWNLOADED. The download menu
 * item is then hidden for every type.
 */
package me.vk.mvplayer;

import me.vk.mvplayer.data.DownloadState;
import me.vk.mvplayer.data.MediaType;
import me.vk.mvplayer.data.media.audio.AudioCache;
import me.vk.mvplayer.data.media.video.VideoCache;

final class MarkDownloadedRunnable implements Runnable {
    final DownloadServiceConnection owner;
    final MediaType type;
    final long id;

    MarkDownloadedRunnable(DownloadServiceConnection client, MediaType type, long id) {
        this.owner = client;
        this.type = type;
        this.id = id;
    }

    @Override
    public final void run() {
        switch (EnumSwitchMaps.mediaTypeMap[this.type.ordinal()]) {
            case 1:
                // The downloaded entry goes into the cache whether or not the row is still attached.
                AudioCache.getInstance(owner.activity.getApplicationContext()).addAudio(this.id);
                if (owner.audioItem != null) {
                    owner.audioItem.setState(DownloadState.DOWNLOADED);
                    break;
                }
                break;
            case 2:
                // Videos follow the same order as audio: the cache first, then the row.
                VideoCache.getInstance(owner.activity.getApplicationContext()).addVideo(this.id);
                if (owner.videoItem != null) {
                    owner.videoItem.setState(DownloadState.DOWNLOADED);
                    break;
                }
                break;
        }
        // The item is hidden even when the media type matched neither case.
        owner.activity.optionsMenuHelper.downloadItem.setVisible(false);
    }
}
