package me.vk.mvplayer;

import me.vk.mvplayer.data.PlaybackMode;

/**
 * Seeking is shown as playing.
 */
final class PlaybackSeekingRunnable implements Runnable {

	final PlayerServiceConnection player;

	PlaybackSeekingRunnable(PlayerServiceConnection player) {
		this.player = player;
	}

	@Override
	public final void run() {
		if (player.currentAudio != null) {
			player.currentAudio.setPlaybackMode(PlaybackMode.PLAYING);
		}
		player.activity.audioPlayerView.setPlaybackMode(PlaybackMode.PLAYING);
	}
}
