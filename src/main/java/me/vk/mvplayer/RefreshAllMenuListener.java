package me.vk.mvplayer;

import android.view.MenuItem;

/**
 * Menu handler that resets authorisation and reloads both the audio and the video lists.
 */
final class RefreshAllMenuListener implements MenuItem.OnMenuItemClickListener {

	final MainMenu fragment;
	final MainActivity activity;

	RefreshAllMenuListener(MainMenu fragment, MainActivity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		fragment.mainActivity.authManager.logout();
		// Each list is cleared before refresh, so no stale rows survive the reload. Their next-page
		// listeners go first: an emptied list is at its end and would ask for a page with no session.
		fragment.mainActivity.audioListView.removeListener();
		fragment.mainActivity.videoListView.removeListener();
		fragment.mainActivity.audioListView.clearRows();
		fragment.mainActivity.audioListView.refreshRowStates();
		fragment.mainActivity.videoListView.clearItems();
		fragment.mainActivity.videoListView.refreshStates();
		// Updated last so the menu reflects the state after the reset and the reloads.
		fragment.mainActivity.optionsMenuHelper.updateMenu();
		return true;
	}
}
