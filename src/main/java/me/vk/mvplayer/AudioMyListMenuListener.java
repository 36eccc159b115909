/*
 * Click handler that reloads the user's own audio list through the activity's audio list loader,
 * returning true so the click counts as handled.
 */
package me.vk.mvplayer;

import android.view.MenuItem;

final class AudioMyListMenuListener implements MenuItem.OnMenuItemClickListener {

    final MainMenu menu;
    final MainActivity mainActivity;

    AudioMyListMenuListener(MainMenu menu, MainActivity activity) {
        this.menu = menu;
        this.mainActivity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        menu.mainActivity.audioListLoader.loadMyAudios();
        return true;
    }
}
