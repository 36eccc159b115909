/*
 * Shows a short toast for a player error code on the UI thread, choosing one of three messages.
 */
package me.vk.mvplayer;

import android.widget.Toast;

final class PlayerErrorRunnable implements Runnable {

	final PlayerServiceConnection player;
	final int errorCode;

	PlayerErrorRunnable(PlayerServiceConnection player, int errorCode) {
		this.player = player;
		this.errorCode = errorCode;
	}

	@Override
	public final void run() {
		// errorCode is a 1-based index into the map, so it must lie between 1 and the map's
		// length; map values 1 and 2 pick specific messages, any other value the general
		// audio_play_error one.
		switch (EnumSwitchMaps.playerErrorMap[errorCode - 1]) {
			case 1:
				Toast.makeText(player.activity.getApplicationContext(), player.activity.getString(R.string.audio_play_unknown_error), Toast.LENGTH_SHORT).show();
				break;
			case 2:
				Toast.makeText(player.activity.getApplicationContext(), player.activity.getString(R.string.audio_play_illegalargument_error), Toast.LENGTH_SHORT).show();
				break;
			default:
				Toast.makeText(player.activity.getApplicationContext(), player.activity.getString(R.string.audio_play_error), Toast.LENGTH_SHORT).show();
				break;
		}
	}
}
