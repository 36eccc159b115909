package me.vk.mvplayer;

/**
 * Writes the buffering percent to the row buffer level and the view's buffer progress.
 */
final class TimeRunnable implements Runnable {

	final PlayerServiceConnection player;
	final int percent;

	TimeRunnable(PlayerServiceConnection player, int percent) {
		this.player = player;
		this.percent = percent;
	}

	@Override
	public final void run() {
		if (player.currentAudio != null) {
			player.currentAudio.setBufferLevel(percent);
		}
		player.activity.audioPlayerView.setSecondaryProgress(percent);
	}
}
