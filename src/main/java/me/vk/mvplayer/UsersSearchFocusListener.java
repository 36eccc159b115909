package me.vk.mvplayer;

import android.view.View;

/**
 * Handles focus changes of the users search field through the activity's searchActive flag.
 * UsersSearchListener also sets this flag as the query text changes.
 */
final class UsersSearchFocusListener implements View.OnFocusChangeListener {
    final UsersActivity activity;

    UsersSearchFocusListener(final UsersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (activity.searchActive) {
            // поле для поиска было открыто
            activity.searchActive = true;
        }
    }
}
