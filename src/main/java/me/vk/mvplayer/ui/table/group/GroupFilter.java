/*
 * Decides which group items the adapter shows. A non-empty query keeps the items whose normalized
 * name contains the normalized query, and a null or empty query keeps them all. performFiltering
 * runs off the UI thread, and publishResults then swaps the adapter's visible list and refreshes
 * it.
 */
package me.vk.mvplayer.ui.table.group;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 
 * Filters group items by name, ignoring whitespace and case
 *
 */

final class GroupFilter extends Filter {
	
	final GroupAdapter adapter;
	
	GroupFilter(GroupAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	protected final FilterResults performFiltering(CharSequence seek) {
		final FilterResults results = new FilterResults();
		if (seek != null && seek.length() > 0) {
			final ArrayList<GroupItem> temp = new ArrayList<GroupItem>();
			for (final GroupItem group : (List<GroupItem>) adapter.items) {
				// The query is normalized the same way as GroupItem.toString, so "My Band" becomes
				// "myband" and matches a group named "my  band".
				if (group.toString().contains(seek.toString().replaceAll("\\s", "").toLowerCase(new Locale("en")))) {
					temp.add(group);
				}
			}
			results.count = temp.size();
			results.values = temp;
		} else {
			synchronized (this) {
				results.count = adapter.items.size();
				// The adapter's own list is handed back here, not a copy.
				results.values = adapter.items;
			}
		}
		return results;
	}

	@Override
	protected final void publishResults(CharSequence seek, FilterResults results) {
		if (results.values != null) {
			adapter.visibleItems = (ArrayList<GroupItem>) results.values;
			adapter.notifyDataSetChanged();
		}
	}
	
}
