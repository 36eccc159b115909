package me.vk.mvplayer;

import java.io.IOException;
import java.util.ArrayList;

/**
 * FriendsLoader runs this on a new thread to fetch one page of the user's own friends from offset.
 * It posts the result back with runOnUiThread: the list on success, or one of three error
 * runnables.
 */
final class FriendsLoadRunnable implements Runnable {

    final FriendsLoader owner;
    final long offset;

    FriendsLoadRunnable(final FriendsLoader owner, final long offset) {
        this.owner = owner;
        this.offset = offset;
    }

    @Override
    public final void run() {
        try {
            final ArrayList users = owner.friendsProvider.getOwnFriends(offset);
            owner.activity.runOnUiThread(new TracksAppender(this, users));
        } catch (IOException e) {
            owner.activity.runOnUiThread(new NetworkErrorRunnable3(this));
        } catch (NullPointerException e) {
            owner.activity.runOnUiThread(new ApiAuthorizationErrorRunnable(this));
        } catch (Exception e) {
            owner.activity.runOnUiThread(new UsersGetErrorRunnable(this));
        }
    }
}
