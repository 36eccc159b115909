package me.vk.mvplayer;

import android.view.MenuItem;

import me.vk.mvplayer.data.MediaType;

/**
 * Menu handler that opens the friends screen for audio.
 */
final class AudioFilterMenuListener implements MenuItem.OnMenuItemClickListener {

	final MainMenu menu;
	final MainActivity activity;

	AudioFilterMenuListener(MainMenu menu, MainActivity activity) {
		this.menu = menu;
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		// The media type passed here decides which lists the picked friend offers.
		menu.mainActivity.pickFriend(MediaType.AUDIO);
		return true;
	}
}
