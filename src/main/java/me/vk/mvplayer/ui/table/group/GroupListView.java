/*
 * List view of group rows, backed by items and a filterable adapter. addItem wraps each playlist
 * in a group item wired to the selection forwarder, appends it and refreshes the adapter.
 * filterGroups narrows the shown rows through the adapter's filter. The selection listener may be
 * set before or after items are added, because the forwarder reads it at call time.
 */
package me.vk.mvplayer.ui.table.group;

import android.content.Context;
import android.util.AttributeSet;

import com.api.client.model.Playlist;

import me.vk.mvplayer.ui.table.ChangeListener;
import me.vk.mvplayer.ui.table.LoadableListView;
import me.vk.mvplayer.ui.table.TableStyle;

/**
 *
 * List of groups
 * 
 */

public final class GroupListView extends LoadableListView {
	
	final static String logTag = GroupListView.class.getSimpleName();
	final GroupList items = new GroupList(); // Data collection
	private final SelectionForwarder forwarder = new SelectionForwarder(this);
	ChangeListener selectionListener = null;
	GroupAdapter adapter;

	public GroupListView(final Context context, final AttributeSet attribs) {
		super(TableStyle.GROUP, context, attribs);
		setOnScrollListener(new GroupScrollListener(this));
		adapter = new GroupAdapter(getContext(), items);
		setAdapter(adapter);
	}
	
	public final void addItem(final Playlist data) {
		final GroupItem item = new GroupItem(data);
		item.setChangeListener(forwarder);
		items.add(item);
		// The new row shows only while the adapter's visible list is this same list, which holds
		// after an empty filter.
		adapter.notifyDataSetChanged();
	}
	
	public final void filterGroups(final CharSequence text) {
		adapter.getFilter().filter(text);
	}

	public final void setSelectionListener(ChangeListener listener) {
		this.selectionListener = listener;
	}
	
	public final void clear() {
		items.clear();
		adapter.notifyDataSetChanged();
	}
	
}
