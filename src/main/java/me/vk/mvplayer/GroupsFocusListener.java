/*
 * Focus listener for the groups screen; on each change it checks the activity's searching flag and
 * ignores the view and focus value.
 */
package me.vk.mvplayer;

import android.view.View;

final class GroupsFocusListener implements View.OnFocusChangeListener {

	final GroupsActivity activity;

	GroupsFocusListener(GroupsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		if (activity.searching) {
			activity.searching = true;
		}
	}
}
