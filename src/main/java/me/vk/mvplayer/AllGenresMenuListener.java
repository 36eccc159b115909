package me.vk.mvplayer;

import android.view.MenuItem;

import me.vk.mvplayer.vkapi.Genre;

/**
 * Menu handler that loads every genre through Genre.ALL into the audio list loader.
 */
final class AllGenresMenuListener implements MenuItem.OnMenuItemClickListener {

	final MainMenu menu;
	final MainActivity activity;

	AllGenresMenuListener(MainMenu menu, MainActivity activity) {
		this.menu = menu;
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		// Goes through the menu's activity reference; the activity field stays unused here.
		menu.mainActivity.audioListLoader.loadPopularAudios(Genre.ALL);
		return true;
	}
}
