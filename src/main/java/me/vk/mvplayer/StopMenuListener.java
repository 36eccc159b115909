package me.vk.mvplayer;

import android.view.MenuItem;

/**
 * Menu handler that loads my wall's audios through the audio list loader; it does nothing with the
 * clicked item itself.
 */
final class StopMenuListener implements MenuItem.OnMenuItemClickListener {

	final MainMenu menu;
	final MainActivity activity;

	StopMenuListener(MainMenu menu, MainActivity activity) {
		this.menu = menu;
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		menu.mainActivity.audioListLoader.loadMyWallAudios();
		// Returning true marks the click as consumed so no other handler runs for it.
		return true;
	}
}
