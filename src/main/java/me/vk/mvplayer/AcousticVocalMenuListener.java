package me.vk.mvplayer;

import android.view.MenuItem;

import me.vk.mvplayer.vkapi.Genre;

/**
 * Menu handler that loads the acoustic/vocal genre into the audio list loader.
 */
final class AcousticVocalMenuListener implements MenuItem.OnMenuItemClickListener {

	final MainMenu fragment;
	final MainActivity activity;

	AcousticVocalMenuListener(MainMenu fragment, MainActivity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		// Goes through the fragment's own activity reference, not the activity field passed to the
		// constructor.
		fragment.mainActivity.audioListLoader.loadPopularAudios(Genre.ACOUSTIC_VOCAL);
		return true;
	}
}
