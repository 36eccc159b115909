package me.vk.mvplayer;

import android.view.MenuItem;

import me.vk.mvplayer.vkapi.Genre;

/**
 * Menu handler for genres outside the listed ones, loading Genre.OTHER.
 */
final class OtherGenreMenuListener implements MenuItem.OnMenuItemClickListener {

	final MainMenu menu;
	final MainActivity activity;

	OtherGenreMenuListener(MainMenu menu, MainActivity activity) {
		this.menu = menu;
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		// Goes through the menu's activity reference; the activity field stays unused here.
		menu.mainActivity.audioListLoader.loadPopularAudios(Genre.OTHER);
		return true;
	}
}
