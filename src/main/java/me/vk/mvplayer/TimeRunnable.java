package me.vk.mvplayer;

/**
 * Writes the time callback value to the row buffer level and the view's buffer progress.
 */
final class TimeRunnable implements Runnable {

	final PlayerServiceConnection player;
	final int value;

	TimeRunnable(PlayerServiceConnection player, int value) {
		this.player = player;
		this.value = value;
	}

	@Override
	public final void run() {
		if (player.currentAudio != null) {
			player.currentAudio.setBufferLevel(value);
		}
		player.activity.audioPlayerView.setSecondaryProgress(value);
	}
}
