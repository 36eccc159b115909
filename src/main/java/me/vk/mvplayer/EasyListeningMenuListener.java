package me.vk.mvplayer;

import android.view.MenuItem;

import me.vk.mvplayer.vkapi.Genre;

/**
 * Menu handler that loads the easy listening genre into the audio list loader.
 */
final class EasyListeningMenuListener implements MenuItem.OnMenuItemClickListener {

	final MainMenu menu;
	final MainActivity activity;

	EasyListeningMenuListener(MainMenu menu, MainActivity activity) {
		this.menu = menu;
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		// Goes through the menu's activity reference; the activity field stays unused here.
		menu.mainActivity.audioListLoader.loadPopularAudios(Genre.EASY_LISTENING);
		return true;
	}
}
