package me.vk.mvplayer;

import android.view.MenuItem;

import me.vk.mvplayer.data.MediaType;

/**
 * Menu handler that opens the friends screen for audio.
 */
final class AudioFilterMenuListener implements MenuItem.OnMenuItemClickListener {

	final MainMenu fragment;
	final MainActivity activity;

	AudioFilterMenuListener(MainMenu fragment, MainActivity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		// The media type passed here decides which lists the picked friend offers.
		fragment.mainActivity.pickFriend(MediaType.AUDIO);
		return true;
	}
}
