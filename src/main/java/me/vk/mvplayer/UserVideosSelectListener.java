package me.vk.mvplayer;

import android.app.Activity;
import android.content.Intent;

import com.api.client.model.User;

import me.vk.mvplayer.ui.user.picker.UserVideosPickerListener;

/**
 * Receives the video picker's choice for a user and ends the users screen with an OK result. It
 * uses the same extra keys as UserAudiosSelectListener. onList returns GET_VIDEOS_LIST and
 * onVideos returns GET_VIDEOS_WITH_USER as the result type.
 */
final class UserVideosSelectListener implements UserVideosPickerListener {
    final UsersActivity activity;

    UserVideosSelectListener(final UsersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onList(final User user) {
        // A new intent is built, so none of the extras from the launching intent are returned.
        final Intent intent = new Intent();
        intent.putExtra("result", UserRequestType.GET_VIDEOS_LIST);
        intent.putExtra("user_id", user.id);
        intent.putExtra("user_name", user.firstName);
        intent.putExtra("user_surname", user.lastName);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public final void onVideos(final User user) {
        final Intent intent = new Intent();
        intent.putExtra("result", UserRequestType.GET_VIDEOS_WITH_USER);
        intent.putExtra("user_id", user.id);
        intent.putExtra("user_name", user.firstName);
        intent.putExtra("user_surname", user.lastName);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
