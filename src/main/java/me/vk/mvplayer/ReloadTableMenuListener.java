package me.vk.mvplayer;

import android.view.MenuItem;

/**
 * Menu handler that reloads the table of the group list loader.
 */
final class ReloadTableMenuListener implements MenuItem.OnMenuItemClickListener {

	final MainMenu fragment;
	final MainActivity activity;

	ReloadTableMenuListener(MainMenu fragment, MainActivity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		// Goes through the fragment's activity reference, not the activity field.
		fragment.mainActivity.groupListLoader.showVideosWithMe();
		return true;
	}
}
