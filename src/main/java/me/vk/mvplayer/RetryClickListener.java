package me.vk.mvplayer;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final FriendsLoader owner;
    final long position;

    RetryClickListener(final FriendsLoader owner, final long position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The retry repeats the load from the position that failed.
        owner.loadFriends(position);
    }
}
