package me.vk.mvplayer;

import me.vk.mvplayer.ui.table.MoreListener;
import me.vk.mvplayer.ui.table.TableState;

final class DelayedLoadCallback implements MoreListener {
	final GroupsController owner;
	final long offset;

	DelayedLoadCallback(GroupsController groupsController, long offset) {
		owner = groupsController;
		this.offset = offset;
	}

	@Override
	public final void onMore() {
		// The pager is used once: the scroll listener calls it on every layout at the list's end,
		// and the next non-empty page installs a new one.
		owner.activity.listView.removeListener();
		// While a search is active, paging stops instead of loading.
		if (owner.activity.searching) {
			owner.activity.listView.getLoaderView().setState(TableState.STOPPED);
		} else {
			// Each page is requested 200 past the stored value, e.g. 400 then 600.
			owner.loadGroups(offset + 200L);
		}
	}
}
