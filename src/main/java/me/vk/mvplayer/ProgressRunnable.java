package me.vk.mvplayer;

/**
 * Passes the total duration and the current position to the player view's time display.
 */
final class ProgressRunnable implements Runnable {

	final PlayerServiceConnection player;
	final int totalDuration;
	final int currentPosition;

	ProgressRunnable(PlayerServiceConnection player, int totalDuration, int currentPosition) {
		this.player = player;
		this.totalDuration = totalDuration;
		this.currentPosition = currentPosition;
	}

	@Override
	public final void run() {
		player.activity.audioPlayerView.setTimes(totalDuration, currentPosition);
	}
}
