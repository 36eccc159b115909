package me.vk.mvplayer;

import android.app.Activity;
import android.content.Intent;

import com.api.client.model.User;

import me.vk.mvplayer.ui.user.picker.UserPickerListener;

/**
 * Receives the picker's choice for a user and ends the users screen with an OK result. The result
 * holds the request type and the user's id, first name and last name. onList and onWall differ
 * only in the request type they put under result.
 */
final class UserAudiosSelectListener implements UserPickerListener {
    final UsersActivity activity;

    UserAudiosSelectListener(final UsersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onList(final User user) {
        // A new intent is built, so none of the extras from the launching intent are returned.
        final Intent intent = new Intent();
        intent.putExtra("result", UserRequestType.GET_AUDIOS_LIST);
        intent.putExtra("user_id", user.id);
        intent.putExtra("user_name", user.firstName);
        intent.putExtra("user_surname", user.lastName);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public final void onWall(final User user) {
        final Intent intent = new Intent();
        intent.putExtra("result", UserRequestType.GET_AUDIOS_WALL);
        intent.putExtra("user_id", user.id);
        intent.putExtra("user_name", user.firstName);
        intent.putExtra("user_surname", user.lastName);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
