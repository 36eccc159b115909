package me.vk.mvplayer;

import android.view.MenuItem;

import me.vk.mvplayer.vkapi.Genre;

/**
 * Menu handler that loads the classical genre into the audio list loader.
 */
final class ClassicalMenuListener implements MenuItem.OnMenuItemClickListener {

	final MainMenu fragment;
	final MainActivity activity;

	ClassicalMenuListener(MainMenu fragment, MainActivity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		// Goes through the fragment's activity reference; the activity field stays unused here.
		fragment.mainActivity.audioListLoader.loadPopularAudios(Genre.CLASSICAL);
		return true;
	}
}
