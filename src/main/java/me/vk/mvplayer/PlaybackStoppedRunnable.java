package me.vk.mvplayer;

import me.vk.mvplayer.data.PlaybackMode;

/**
 * Shows a new track preparing: syncs first, then forces PREPARING and zeroes both progress bars.
 */
final class PlaybackStoppedRunnable implements Runnable {

	final PlayerServiceConnection player;

	PlaybackStoppedRunnable(PlayerServiceConnection player) {
		this.player = player;
	}

	@Override
	public final void run() {
		// Syncing first refreshes currentAudio so the new track's row is marked preparing.
		player.syncPlayerState();
		if (player.currentAudio != null) {
			player.currentAudio.setMode(PlaybackMode.PREPARING);
		}
		player.activity.audioPlayerView.setState(PlaybackMode.PREPARING);
		player.activity.audioPlayerView.setProgress(0);
		player.activity.audioPlayerView.setSecondaryProgress(0);
	}
}
