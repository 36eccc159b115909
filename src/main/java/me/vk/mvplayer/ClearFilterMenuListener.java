package me.vk.mvplayer;

import android.view.MenuItem;

/**
 * Menu handler that loads the recommended audios through the audio list loader.
 */
final class ClearFilterMenuListener implements MenuItem.OnMenuItemClickListener {

	final MainMenu fragment;
	final MainActivity activity;

	ClearFilterMenuListener(MainMenu fragment, MainActivity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		// Goes through the fragment's activity reference, not the activity field.
		fragment.mainActivity.audioListLoader.loadRecommendedAudios();
		return true;
	}
}
