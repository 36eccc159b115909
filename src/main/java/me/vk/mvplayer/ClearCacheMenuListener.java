package me.vk.mvplayer;

import android.view.MenuItem;

/**
 * Menu handler that asks the main activity to open the login screen.
 */
final class ClearCacheMenuListener implements MenuItem.OnMenuItemClickListener {

	final MainMenu menu;
	final MainActivity activity;

	ClearCacheMenuListener(MainMenu menu, MainActivity activity) {
		this.menu = menu;
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		// Goes through the menu's activity reference, not the activity field.
		menu.mainActivity.showLogin();
		return true;
	}
}
