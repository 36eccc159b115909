package me.vk.mvplayer;

import android.view.MenuItem;

/**
 * Menu handler that resets authorisation and reloads both the audio and the video lists.
 */
final class RefreshAllMenuListener implements MenuItem.OnMenuItemClickListener {

	final MainMenu menu;
	final MainActivity activity;

	RefreshAllMenuListener(MainMenu menu, MainActivity activity) {
		this.menu = menu;
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		menu.mainActivity.authManager.logout();
		// Each list is cleared before refresh, so no stale rows survive the reload. Their next-page
		// listeners go first: an emptied list is at its end and would ask for a page with no session.
		menu.mainActivity.audioListView.removeListener();
		menu.mainActivity.videoListView.removeListener();
		menu.mainActivity.audioListView.clearRows();
		menu.mainActivity.audioListView.refreshRowStates();
		menu.mainActivity.videoListView.clearItems();
		menu.mainActivity.videoListView.refreshStates();
		// Updated last so the menu reflects the state after the reset and the reloads.
		menu.mainActivity.optionsMenuHelper.updateMenu();
		return true;
	}
}
