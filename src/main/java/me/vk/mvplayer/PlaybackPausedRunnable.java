/*
 * Run on the UI thread after the service's pause callback; it sets PAUSED on the current row, if
 * any, and always on the player bar.
 */
package me.vk.mvplayer;

import me.vk.mvplayer.data.PlaybackMode;

final class PlaybackPausedRunnable implements Runnable {

	final PlayerServiceConnection player;

	PlaybackPausedRunnable(PlayerServiceConnection player) {
		this.player = player;
	}

	@Override
	public final void run() {
		if (player.currentAudio != null) {
			player.currentAudio.setMode(PlaybackMode.PAUSED);
		}
		player.activity.audioPlayerView.setState(PlaybackMode.PAUSED);
	}
}
