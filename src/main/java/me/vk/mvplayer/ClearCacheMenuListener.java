package me.vk.mvplayer;

import android.view.MenuItem;

/**
 * Menu handler that asks the main activity to open the login screen.
 */
final class ClearCacheMenuListener implements MenuItem.OnMenuItemClickListener {

	final MainMenu fragment;
	final MainActivity activity;

	ClearCacheMenuListener(MainMenu fragment, MainActivity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		// Goes through the fragment's activity reference, not the activity field.
		fragment.mainActivity.showLogin();
		return true;
	}
}
