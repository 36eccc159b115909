/*
 * As the group list scrolls, frees the data of the shown rows just outside the visible window, and
 * asks the list's listener for more when the window reaches the last row.
 */
package me.vk.mvplayer.ui.table.group;

import android.util.Log;
import android.widget.AbsListView;

final class GroupScrollListener implements AbsListView.OnScrollListener {
	
	final GroupListView view;
	
	GroupScrollListener(GroupListView view) {
		this.view = view;
	}
	
	@Override
	public final void onScroll(AbsListView v, int firstVisible, int visibleCount, int totalCount) {
		// At the top nothing is loaded; the shown (filtered) row just above the visible window
		// loses its data to free memory.
		if (firstVisible > 0) {
			try {
				final GroupItem item = (GroupItem) view.adapter.visibleItems.get(firstVisible - 1);
				item.clearData();
				Log.i(GroupListView.logTag, "upper cleared: " + item.getGroup().name);
			}
			catch (IndexOutOfBoundsException e) {}
		}
		// firstVisible now indexes the row just below the window. For example, rows 3 to 7 visible
		// gives 3 + 5 = 8, and with totalCount 8 the end is reached, so onMore fires.
		firstVisible += visibleCount;
		if (totalCount == firstVisible) {
			if (view.listener != null) {
				view.listener.onMore();
			}
		} else {
			// The row below is cleared only when it exists. The catch skips any index that
			// visibleItems lacks.
			if (totalCount > firstVisible) {
				try {
					final GroupItem item = (GroupItem) view.adapter.visibleItems.get(firstVisible);
					item.clearData();
					Log.i(GroupListView.logTag, "lower cleared: " + item.getGroup().name);
				}
				catch (IndexOutOfBoundsException e) {}
			}
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView v, int state) {
	}
	
}
