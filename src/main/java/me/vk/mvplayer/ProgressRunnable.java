package me.vk.mvplayer;

/**
 * Passes the total and current duration to the player view's time display.
 */
final class ProgressRunnable implements Runnable {

	final PlayerServiceConnection player;
	final int totalDuration;
	final int currentDuration;

	ProgressRunnable(PlayerServiceConnection player, int totalDuration, int currentDuration) {
		this.player = player;
		this.totalDuration = totalDuration;
		this.currentDuration = currentDuration;
	}

	@Override
	public final void run() {
		player.activity.audioPlayerView.setTimes(totalDuration, currentDuration);
	}
}
