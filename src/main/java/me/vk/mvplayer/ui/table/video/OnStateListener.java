/*
 * Callback given a video row item with its previous and new download states.
 */
package me.vk.mvplayer.ui.table.video;

import me.vk.mvplayer.data.DownloadState;

public interface OnStateListener {
    void onStateChanged(VideoItem videoItem, DownloadState oldState, DownloadState newState);
}
