package me.vk.mvplayer;

import android.view.MenuItem;

/**
 * Menu handler that loads the downloaded audios through the user list loader.
 */
final class ResetFilterMenuListener implements MenuItem.OnMenuItemClickListener {

	final MainMenu fragment;
	final MainActivity activity;

	ResetFilterMenuListener(MainMenu fragment, MainActivity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		// Goes through the fragment's activity reference, not the activity field.
		fragment.mainActivity.userListLoader.loadDownloadedAudios();
		return true;
	}
}
