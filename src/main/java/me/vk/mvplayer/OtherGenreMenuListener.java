package me.vk.mvplayer;

import android.view.MenuItem;

import me.vk.mvplayer.vkapi.Genre;

/**
 * Menu handler for genres outside the listed ones, loading Genre.OTHER.
 */
final class OtherGenreMenuListener implements MenuItem.OnMenuItemClickListener {

	final MainMenu fragment;
	final MainActivity activity;

	OtherGenreMenuListener(MainMenu fragment, MainActivity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		// Goes through the fragment's activity reference; the activity field stays unused here.
		fragment.mainActivity.userListLoader.loadPopularAudios(Genre.OTHER);
		return true;
	}
}
