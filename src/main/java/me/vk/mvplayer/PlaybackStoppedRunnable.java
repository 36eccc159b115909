package me.vk.mvplayer;

import me.vk.mvplayer.data.PlaybackMode;

/**
 * Shows the stopped state: syncs first, then forces STOPPED and zeroes both progress bars.
 */
final class PlaybackStoppedRunnable implements Runnable {

	final PlayerServiceConnection player;

	PlaybackStoppedRunnable(PlayerServiceConnection player) {
		this.player = player;
	}

	@Override
	public final void run() {
		// Syncing first refreshes currentAudio so the right row is marked stopped.
		player.syncPlayerState();
		if (player.currentAudio != null) {
			player.currentAudio.setPlaybackMode(PlaybackMode.STOPPED);
		}
		player.activity.audioPlayerView.setPlaybackMode(PlaybackMode.STOPPED);
		player.activity.audioPlayerView.setProgress(0);
		player.activity.audioPlayerView.setBufferProgress(0);
	}
}
