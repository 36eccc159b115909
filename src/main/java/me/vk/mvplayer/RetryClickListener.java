package me.vk.mvplayer;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final FriendsLoader owner;
    final long offset;

    RetryClickListener(final FriendsLoader owner, final long offset) {
        this.owner = owner;
        this.offset = offset;
    }

    @Override
    public final void onClick(View v) {
        // The retry repeats the load from the offset that failed.
        owner.loadFriends(offset);
    }
}
