package me.vk.mvplayer;

import android.view.MenuItem;

import me.vk.mvplayer.data.MediaType;

/**
 * Menu handler that opens the groups screen for audio.
 */
final class AudioTabMenuListener implements MenuItem.OnMenuItemClickListener {

	final MainMenu menu;
	final MainActivity activity;

	AudioTabMenuListener(MainMenu menu, MainActivity activity) {
		this.menu = menu;
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		// Goes through the menu's activity reference, not the activity field.
		menu.mainActivity.pickGroup(MediaType.AUDIO);
		return true;
	}
}
