package me.vk.mvplayer;

import me.vk.mvplayer.ui.table.MoreListener;
import me.vk.mvplayer.ui.table.TableState;

final class DelayedShowCallback implements MoreListener {
	final FriendsLoader owner;
	final long offset;

	DelayedShowCallback(FriendsLoader friendsLoader, long offset) {
		owner = friendsLoader;
		this.offset = offset;
	}

	@Override
	public final void onMore() {
		// The pager is used once: the scroll listener calls it on every layout at the list's end,
		// and the next non-empty page installs a new one.
		owner.activity.userListView.removeListener();
		// While a search is active, paging stops instead of loading.
		if (owner.activity.searchActive) {
			owner.activity.userListView.getLoaderView().setState(TableState.STOPPED);
		} else {
			// The next load starts 200 past the stored value, e.g. 0 then 200.
			owner.loadFriends(offset + 200L);
		}
	}
}
