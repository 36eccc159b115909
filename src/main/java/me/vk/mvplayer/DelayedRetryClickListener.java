package me.vk.mvplayer;

import android.view.View;

final class DelayedRetryClickListener implements View.OnClickListener {
	final FriendsLoader owner;
	final long offset;

	DelayedRetryClickListener(FriendsLoader friendsLoader, long offset) {
		owner = friendsLoader;
		this.offset = offset;
	}

	/**
	 * The more button requests the same offset as paging does, the stored value plus 200.
	 */
	@Override
	public final void onClick(View v) {
		owner.loadFriends(offset + 200L);
	}
}
