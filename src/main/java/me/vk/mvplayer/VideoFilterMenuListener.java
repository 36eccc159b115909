package me.vk.mvplayer;

import android.view.MenuItem;

import me.vk.mvplayer.data.MediaType;

/**
 * Menu handler that opens the friends screen for video.
 */
final class VideoFilterMenuListener implements MenuItem.OnMenuItemClickListener {

	final MainMenu menu;
	final MainActivity activity;

	VideoFilterMenuListener(MainMenu menu, MainActivity activity) {
		this.menu = menu;
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		// The media type passed here decides which lists the picked friend offers.
		menu.mainActivity.pickFriend(MediaType.VIDEO);
		return true;
	}
}
