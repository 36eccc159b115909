package me.vk.mvplayer;

import android.view.MenuItem;

import me.vk.mvplayer.data.MediaType;

/**
 * Menu handler that opens the groups screen for audio.
 */
final class AudioTabMenuListener implements MenuItem.OnMenuItemClickListener {

	final MainMenu fragment;
	final MainActivity activity;

	AudioTabMenuListener(MainMenu fragment, MainActivity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		// Goes through the fragment's activity reference, not the activity field.
		fragment.mainActivity.pickGroup(MediaType.AUDIO);
		return true;
	}
}
