package me.vk.mvplayer;

import android.view.MenuItem;

import me.vk.mvplayer.vkapi.Genre;

/**
 * Menu handler that loads the electropop/disco genre into the audio list loader.
 */
final class ElectropopDiscoMenuListener implements MenuItem.OnMenuItemClickListener {

	final MainMenu menu;
	final MainActivity activity;

	ElectropopDiscoMenuListener(MainMenu menu, MainActivity activity) {
		this.menu = menu;
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		// Goes through the menu's activity reference; the activity field stays unused here.
		menu.mainActivity.audioListLoader.loadPopularAudios(Genre.ELECTROPOP_DISCO);
		return true;
	}
}
