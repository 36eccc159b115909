package me.vk.mvplayer;

import android.view.MenuItem;

import me.vk.mvplayer.vkapi.Genre;

/**
 * Menu handler that loads the acoustic/vocal genre into the audio list loader.
 */
final class AcousticVocalMenuListener implements MenuItem.OnMenuItemClickListener {

	final MainMenu menu;
	final MainActivity activity;

	AcousticVocalMenuListener(MainMenu menu, MainActivity activity) {
		this.menu = menu;
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		// Goes through the menu's own activity reference, not the activity field passed to the
		// constructor.
		menu.mainActivity.audioListLoader.loadPopularAudios(Genre.ACOUSTIC_VOCAL);
		return true;
	}
}
