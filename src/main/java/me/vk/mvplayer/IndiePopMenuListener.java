package me.vk.mvplayer;

import android.view.MenuItem;

import me.vk.mvplayer.vkapi.Genre;

/**
 * Menu handler that loads the indie pop genre into the audio list loader.
 */
final class IndiePopMenuListener implements MenuItem.OnMenuItemClickListener {

	final MainMenu fragment;
	final MainActivity activity;

	IndiePopMenuListener(MainMenu fragment, MainActivity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		// Goes through the fragment's activity reference; the activity field stays unused here.
		fragment.mainActivity.audioListLoader.loadPopularAudios(Genre.INDIE_POP);
		return true;
	}
}
