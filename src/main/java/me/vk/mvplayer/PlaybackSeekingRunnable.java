/*
 * Run on the UI thread after the service's start callback; the row gets PLAYING only when one is
 * current, the player bar always.
 */
package me.vk.mvplayer;

import me.vk.mvplayer.data.PlaybackMode;

/**
 * Shows the playing state once a prepared track starts.
 */
final class PlaybackSeekingRunnable implements Runnable {

	final PlayerServiceConnection player;

	PlaybackSeekingRunnable(PlayerServiceConnection player) {
		this.player = player;
	}

	@Override
	public final void run() {
		if (player.currentAudio != null) {
			player.currentAudio.setMode(PlaybackMode.PLAYING);
		}
		player.activity.audioPlayerView.setState(PlaybackMode.PLAYING);
	}
}
