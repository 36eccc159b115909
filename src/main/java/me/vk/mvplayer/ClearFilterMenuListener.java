package me.vk.mvplayer;

import android.view.MenuItem;

/**
 * Menu handler that loads the recommended audios through the audio list loader.
 */
final class ClearFilterMenuListener implements MenuItem.OnMenuItemClickListener {

	final MainMenu menu;
	final MainActivity activity;

	ClearFilterMenuListener(MainMenu menu, MainActivity activity) {
		this.menu = menu;
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		// Goes through the menu's activity reference, not the activity field.
		menu.mainActivity.audioListLoader.loadRecommendedAudios();
		return true;
	}
}
