package me.vk.mvplayer.ui.player;

import com.api.client.model.MediaItem;

import me.vk.mvplayer.data.DownloadState;

/**
 * Callbacks from the player view. They are only invoked while a listener is set.
 */
public interface PlayerListener {
    public void onTrackSelected(MediaItem item, DownloadState status);

    /**
     * The percent is the seek bar's progress, as the owner passes it to setProgress.
     */
    public void onSeek(int percent);

    public void onResume();

    public void onNext();

    public void onPrevious();

    public void onPause();

    public void onRandomTrack();
}
