package me.vk.mvplayer;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final FriendsLoader owner;
    final long friendId;

    RetryClickListener(final FriendsLoader owner, final long friendId) {
        this.owner = owner;
        this.friendId = friendId;
    }

    @Override
    public final void onClick(View v) {
        // The retry repeats the load from the position that failed.
        owner.loadFriends(friendId);
    }
}
