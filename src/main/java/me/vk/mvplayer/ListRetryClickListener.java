package me.vk.mvplayer;

import android.view.View;

/**
 * Retry handler that calls GroupsController.loadGroups with the saved offset.
 */
final class ListRetryClickListener implements View.OnClickListener {
    final GroupsController owner;
    final long offset;
    ListRetryClickListener(GroupsController owner, long offset) {
        this.owner = owner;
        this.offset = offset;
    }
    @Override
    public final void onClick(View view) {
        owner.loadGroups(offset);
    }
}
