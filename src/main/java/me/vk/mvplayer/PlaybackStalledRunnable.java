package me.vk.mvplayer;

import me.vk.mvplayer.data.PlaybackMode;

/**
 * A stall is shown as paused, just like buffering.
 */
final class PlaybackStalledRunnable implements Runnable {

	final PlayerServiceConnection player;

	PlaybackStalledRunnable(PlayerServiceConnection player) {
		this.player = player;
	}

	@Override
	public final void run() {
		if (player.currentAudio != null) {
			player.currentAudio.setPlaybackMode(PlaybackMode.PAUSED);
		}
		player.activity.audioPlayerView.setPlaybackMode(PlaybackMode.PAUSED);
	}
}
