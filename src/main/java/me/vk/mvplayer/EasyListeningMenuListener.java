package me.vk.mvplayer;

import android.view.MenuItem;

import me.vk.mvplayer.vkapi.Genre;

/**
 * Menu handler that loads the easy listening genre into the audio list loader.
 */
final class EasyListeningMenuListener implements MenuItem.OnMenuItemClickListener {

	final MainMenu fragment;
	final MainActivity activity;

	EasyListeningMenuListener(MainMenu fragment, MainActivity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		// Goes through the fragment's activity reference; the activity field stays unused here.
		fragment.mainActivity.audioListLoader.loadPopularAudios(Genre.EASY_LISTENING);
		return true;
	}
}
