package me.vk.mvplayer;

import android.view.MenuItem;

/**
 * Menu handler that asks the main activity to reset its table view.
 */
final class ResetTableMenuListener implements MenuItem.OnMenuItemClickListener {

	final MainMenu fragment;
	final MainActivity activity;

	ResetTableMenuListener(MainMenu fragment, MainActivity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		// Goes through the fragment's activity reference, not the activity field.
		fragment.mainActivity.resetTableView();
		return true;
	}
}
