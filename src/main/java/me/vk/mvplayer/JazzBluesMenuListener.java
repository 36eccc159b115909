/*
 * Menu click handler that asks the audio list loader, reached through the menu's activity, for
 * popular jazz and blues audios and returns true to consume the click.
 */
package me.vk.mvplayer;

import android.view.MenuItem;

import me.vk.mvplayer.vkapi.Genre;

final class JazzBluesMenuListener implements MenuItem.OnMenuItemClickListener {

    final MainMenu menu;
    final MainActivity mainActivity;

    JazzBluesMenuListener(MainMenu menu, MainActivity activity) {
        this.menu = menu;
        this.mainActivity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        menu.mainActivity.audioListLoader.loadPopularAudios(Genre.JAZZ_BLUES);
        return true;
    }
}
