package me.vk.mvplayer;

import android.view.View;
import java.util.ArrayList;

final class TracksAppender implements Runnable {
	final FriendsLoadRunnable owner;
	final ArrayList users;

	TracksAppender(FriendsLoadRunnable owner, ArrayList users) {
		this.owner = owner;
		this.users = users;
	}

	@Override
	public final void run() {
		FriendsLoader friendsLoader = owner.owner;
		long position = owner.friendId;
		for (com.api.client.model.User user : (ArrayList<com.api.client.model.User>) users) {
			friendsLoader.activity.userListView.addUser(user);
		}
		// The more-callback and retry listener are installed only after a non-empty page, so an
		// empty result leaves the previous ones in place.
		if (users.size() > 0) {
			friendsLoader.activity.userListView.setListener(new DelayedShowCallback(friendsLoader, position));
			friendsLoader.activity.userListView.getLoaderView().setMoreListener(new DelayedRetryClickListener(friendsLoader, position));
		}
		// The status view is hidden whether or not any users arrived.
		friendsLoader.activity.userListView.getLoaderView().setVisibility(View.GONE);
		// Newly added items are re-filtered so an active query also applies to them.
		if (friendsLoader.activity.searchQuery.length() > 0) {
			friendsLoader.activity.userListView.filterUsers(friendsLoader.activity.searchQuery);
		}
	}
}
