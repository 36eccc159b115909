package me.vk.mvplayer;

import android.view.MenuItem;

import me.vk.mvplayer.vkapi.Genre;

/**
 * Menu handler that loads the classical genre into the audio list loader.
 */
final class ClassicalMenuListener implements MenuItem.OnMenuItemClickListener {

	final MainMenu menu;
	final MainActivity activity;

	ClassicalMenuListener(MainMenu menu, MainActivity activity) {
		this.menu = menu;
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		// Goes through the menu's activity reference; the activity field stays unused here.
		menu.mainActivity.audioListLoader.loadPopularAudios(Genre.CLASSICAL);
		return true;
	}
}
