package me.vk.mvplayer;

import me.vk.mvplayer.ui.table.ChangeListener;
import me.vk.mvplayer.ui.table.LoadableItem;
import me.vk.mvplayer.ui.table.user.UserItem;

/**
 * Reacts to a tapped user row by opening the audio picker or the video picker for that user. The
 * activity's current data type decides which one opens.
 */
final class UserTableClickListener implements ChangeListener {
    final UsersActivity activity;

    UserTableClickListener(final UsersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(final LoadableItem loadableItem) {
        // The cast assumes every item in this table is a UserItem; a null item passes the cast and
        // is skipped by the check below.
        final UserItem item = (UserItem) loadableItem;
        if (item != null) {
            // A data type with no case here makes the tap do nothing.
            switch (activity.dataType) {
                case AUDIO:
                    activity.activateUserAudiosTypePicker(item.getUser());
                    break;
                case VIDEO:
                    activity.activateUserVideosTypePicker(item.getUser());
                    break;
            }
        }
    }
}
