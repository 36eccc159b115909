package me.vk.mvplayer;

import android.view.View;

final class DelayedLoadClickListener implements View.OnClickListener {
	final GroupsController owner;
	final long startTime;

	DelayedLoadClickListener(GroupsController groupsController, long startTime) {
		owner = groupsController;
		this.startTime = startTime;
	}

	/**
	 * The more button requests the same offset as paging does, the stored value plus 200.
	 */
	@Override
	public final void onClick(View v) {
		owner.loadGroups(startTime + 200L);
	}
}
