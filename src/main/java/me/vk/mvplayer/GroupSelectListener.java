/*
 * Returns the group picked in the groups screen to the screen that started it. Both callbacks put
 * a request type, the group's id and its name into an Intent, set RESULT_OK and finish the
 * activity.
 */
package me.vk.mvplayer;

import android.app.Activity;
import android.content.Intent;

import com.api.client.model.Playlist;

import me.vk.mvplayer.ui.source.picker.SourcePickerListener;

final class GroupSelectListener implements SourcePickerListener {

	final GroupsActivity activity;

	GroupSelectListener(GroupsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onList(Playlist group) {
		Intent intent = new Intent();
		// The "result" extra is the only value that differs from onWall, picking the list request
		// instead of the wall one.
		intent.putExtra("result", MediaRequestType.GET_AUDIOS_LIST);
		intent.putExtra("group_id", group.id);
		intent.putExtra("group_name", group.name);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

	@Override
	public final void onWall(Playlist group) {
		Intent intent = new Intent();
		intent.putExtra("result", MediaRequestType.GET_AUDIOS_WALL);
		intent.putExtra("group_id", group.id);
		intent.putExtra("group_name", group.name);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
