/*
 * Passes each group item change to the list's current selection listener, read at call time so the
 * listener can be set or replaced after items are wired.
 */
package me.vk.mvplayer.ui.table.group;

import me.vk.mvplayer.ui.table.ChangeListener;
import me.vk.mvplayer.ui.table.LoadableItem;

/**
 * 
 * Forwards item changes to the list's selection listener
 * 
 */

final class SelectionForwarder implements ChangeListener {

	final GroupListView list;
	
	SelectionForwarder(GroupListView list) {
		this.list = list;
	}

	@Override public final void onChanged(LoadableItem item) {
		if (list.selectionListener != null) {
			list.selectionListener.onChanged(item);
		}
	}
	
}
