package me.vk.mvplayer;

import android.view.MenuItem;

/**
 * Menu handler that shows the user's own videos through the video list controller.
 */
final class ClearTableMenuListener implements MenuItem.OnMenuItemClickListener {

	final MainMenu fragment;
	final MainActivity activity;

	ClearTableMenuListener(MainMenu fragment, MainActivity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		// Goes through the fragment's activity reference, not the activity field.
		fragment.mainActivity.videoListController.showMyVideos();
		return true;
	}
}
