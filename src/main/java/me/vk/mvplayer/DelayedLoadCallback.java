package me.vk.mvplayer;

import me.vk.mvplayer.ui.table.MoreListener;
import me.vk.mvplayer.ui.table.TableState;

final class DelayedLoadCallback implements MoreListener {
	final GroupsController owner;
	final long startTime;

	DelayedLoadCallback(GroupsController groupsController, long startTime) {
		owner = groupsController;
		this.startTime = startTime;
	}

	@Override
	public final void onMore() {
		// While the interstitial flag is set, paging stops instead of loading.
		if (owner.activity.interstitialAd) {
			owner.activity.playerStateHelper.getStatusView().setState(TableState.STOPPED);
		} else {
			// Each page is requested 200 past the stored value, e.g. 400 then 600.
			owner.loadGroups(startTime + 200L);
		}
	}
}
