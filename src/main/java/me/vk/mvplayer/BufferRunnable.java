package me.vk.mvplayer;

/**
 * Writes the played percent to the row level and the view's progress.
 */
final class BufferRunnable implements Runnable {

	final PlayerServiceConnection player;
	final int percent;

	BufferRunnable(PlayerServiceConnection player, int percent) {
		this.player = player;
		this.percent = percent;
	}

	@Override
	public final void run() {
		if (player.currentAudio != null) {
			player.currentAudio.setLevel(percent);
		}
		player.activity.audioPlayerView.setProgress(percent);
	}
}
