package me.vk.mvplayer;

import android.view.MenuItem;

/**
 * Menu handler that asks the main activity to open the settings screen.
 */
final class ResetTableMenuListener implements MenuItem.OnMenuItemClickListener {

	final MainMenu menu;
	final MainActivity activity;

	ResetTableMenuListener(MainMenu menu, MainActivity activity) {
		this.menu = menu;
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		// Goes through the menu's activity reference, not the activity field.
		menu.mainActivity.showSettings();
		return true;
	}
}
