/*
 * Run on the UI thread after the service's resume callback; like the start runnable, it sets
 * PLAYING on a current row, if any, and the bar.
 */
package me.vk.mvplayer;

import me.vk.mvplayer.data.PlaybackMode;

/**
 * Shows the playing state again after a resume.
 */
final class PlaybackStalledRunnable implements Runnable {

	final PlayerServiceConnection player;

	PlaybackStalledRunnable(PlayerServiceConnection player) {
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
