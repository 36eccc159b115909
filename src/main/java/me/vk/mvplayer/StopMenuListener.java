package me.vk.mvplayer;

import android.view.MenuItem;

/**
 * Menu handler that loads my wall's audios through the user list loader; it does nothing with the
 * clicked item itself.
 */
final class StopMenuListener implements MenuItem.OnMenuItemClickListener {

	final MainMenu fragment;
	final MainActivity activity;

	StopMenuListener(MainMenu fragment, MainActivity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		fragment.mainActivity.userListLoader.loadMyWallAudios();
		// Returning true marks the click as consumed so no other handler runs for it.
		return true;
	}
}
