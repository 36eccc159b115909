package me.vk.mvplayer;

import me.vk.mvplayer.ui.table.MoreListener;
import me.vk.mvplayer.ui.table.TableState;

final class DelayedShowCallback implements MoreListener {
	final FriendsLoader owner;
	final long startTime;

	DelayedShowCallback(FriendsLoader friendsLoader, long startTime) {
		owner = friendsLoader;
		this.startTime = startTime;
	}

	@Override
	public final void onMore() {
		// While the interstitial flag is set, paging stops instead of loading.
		if (owner.activity.interstitialAd) {
			owner.activity.playerStateHelper.getStatusView().setState(TableState.STOPPED);
		} else {
			// The next load starts 200 past the stored value, e.g. 0 then 200.
			owner.loadFriends(startTime + 200L);
		}
	}
}
