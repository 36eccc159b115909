/*
 * Handles a row click by notifying the group item bound to that row, which it reads from the name
 * view's tag set in getView.
 */
package me.vk.mvplayer.ui.table.group;

import android.view.View;
import android.widget.TextView;

import me.vk.mvplayer.R;

final class GroupClickListener implements View.OnClickListener {

	final GroupAdapter adapter;
	
	GroupClickListener(GroupAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		TextView textView = (TextView) view.findViewById(R.id.nameTextView);
		GroupItem item = (GroupItem) textView.getTag();
		item.notifyChanged();
	}
	
}
