/*
 * Marks playback as stopped on the UI: the current track's row, when there is one, and the player
 * view both switch to STOPPED.
 */
package me.vk.mvplayer;

import me.vk.mvplayer.data.PlaybackMode;

final class NotifyStateRunnable implements Runnable {
    final PlayerServiceConnection owner;

    NotifyStateRunnable(PlayerServiceConnection client) {
        this.owner = client;
    }

    @Override
    public final void run() {
        if (owner.currentAudio != null) {
            owner.currentAudio.setMode(PlaybackMode.STOPPED);
        }
        owner.activity.audioPlayerView.setState(PlaybackMode.STOPPED);
    }
}
