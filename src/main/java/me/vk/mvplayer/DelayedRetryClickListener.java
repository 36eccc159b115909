package me.vk.mvplayer;

import android.view.View;

final class DelayedRetryClickListener implements View.OnClickListener {
	final FriendsLoader owner;
	final long startTime;

	DelayedRetryClickListener(FriendsLoader friendsLoader, long startTime) {
		owner = friendsLoader;
		this.startTime = startTime;
	}

	/**
	 * The more button requests the same offset as paging does, the stored value plus 200.
	 */
	@Override
	public final void onClick(View v) {
		owner.loadFriends(startTime + 200L);
	}
}
