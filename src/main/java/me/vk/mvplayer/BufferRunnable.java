package me.vk.mvplayer;

/**
 * Writes the duration callback value to the row level and the view's progress.
 */
final class BufferRunnable implements Runnable {

	final PlayerServiceConnection player;
	final int value;

	BufferRunnable(PlayerServiceConnection player, int value) {
		this.player = player;
		this.value = value;
	}

	@Override
	public final void run() {
		if (player.currentAudio != null) {
			player.currentAudio.setLevel(value);
		}
		player.activity.audioPlayerView.setProgress(value);
	}
}
