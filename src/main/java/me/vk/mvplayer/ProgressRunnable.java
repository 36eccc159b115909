package me.vk.mvplayer;

/**
 * Passes both progress values to the player view's time display.
 */
final class ProgressRunnable implements Runnable {

	final PlayerServiceConnection player;
	final int first;
	final int second;

	ProgressRunnable(PlayerServiceConnection player, int first, int second) {
		this.player = player;
		this.first = first;
		this.second = second;
	}

	@Override
	public final void run() {
		player.activity.audioPlayerView.setTimes(first, second);
	}
}
