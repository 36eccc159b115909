package me.vk.mvplayer;

import android.view.MenuItem;

/**
 * Menu handler that loads the downloaded audios through the audio list loader.
 */
final class ResetFilterMenuListener implements MenuItem.OnMenuItemClickListener {

	final MainMenu menu;
	final MainActivity activity;

	ResetFilterMenuListener(MainMenu menu, MainActivity activity) {
		this.menu = menu;
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		// Goes through the menu's activity reference, not the activity field.
		menu.mainActivity.audioListLoader.loadDownloadedAudios();
		return true;
	}
}
