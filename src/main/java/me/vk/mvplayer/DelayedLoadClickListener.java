package me.vk.mvplayer;

import android.view.View;

final class DelayedLoadClickListener implements View.OnClickListener {
	final GroupsController owner;
	final long offset;

	DelayedLoadClickListener(GroupsController groupsController, long offset) {
		owner = groupsController;
		this.offset = offset;
	}

	/**
	 * The more button requests the same offset as paging does, the stored value plus 200.
	 */
	@Override
	public final void onClick(View v) {
		owner.loadGroups(offset + 200L);
	}
}
