package me.vk.mvplayer;

import android.view.MenuItem;

/**
 * Menu handler that shows the user's own videos through the video list controller.
 */
final class ClearTableMenuListener implements MenuItem.OnMenuItemClickListener {

	final MainMenu menu;
	final MainActivity activity;

	ClearTableMenuListener(MainMenu menu, MainActivity activity) {
		this.menu = menu;
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		// Goes through the menu's activity reference, not the activity field.
		menu.mainActivity.videoListController.showMyVideos();
		return true;
	}
}
