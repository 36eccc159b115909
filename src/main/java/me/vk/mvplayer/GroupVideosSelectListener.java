/*
 * Returns the picked group to the activity that started GroupsActivity. The result extras carry
 * the request type, the group id and the group name, and are set with RESULT_OK before the
 * activity finishes. The caller must read the same extra keys.
 */
package me.vk.mvplayer;

import android.app.Activity;
import android.content.Intent;

import com.api.client.model.Playlist;

import me.vk.mvplayer.ui.source.picker.ListPickerListener;

final class GroupVideosSelectListener implements ListPickerListener {
    final GroupsActivity activity;

    GroupVideosSelectListener(GroupsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onList(Playlist group) {
        Intent data = new Intent();
        data.putExtra("result", MediaRequestType.GET_VIDEOS_LIST);
        data.putExtra("group_id", group.id);
        data.putExtra("group_name", group.name);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
