package me.vk.mvplayer;

import android.view.View;
import java.util.ArrayList;

final class TracksAppender implements Runnable {
	final FriendsLoadRunnable owner;
	final ArrayList tracks;

	TracksAppender(FriendsLoadRunnable owner, ArrayList tracks) {
		this.owner = owner;
		this.tracks = tracks;
	}

	@Override
	public final void run() {
		FriendsLoader friendsLoader = owner.owner;
		long friendId = owner.friendId;
		for (com.api.client.model.User m : (ArrayList<com.api.client.model.User>) tracks) {
			friendsLoader.activity.userListView.addUser(m);
		}
		// The more-callback and retry listener are installed only after a non-empty page, so an
		// empty result leaves the previous ones in place.
		if (tracks.size() > 0) {
			friendsLoader.activity.userListView.setListener(new DelayedShowCallback(friendsLoader, friendId));
			friendsLoader.activity.userListView.getLoaderView().setMoreListener(new DelayedRetryClickListener(friendsLoader, friendId));
		}
		// The status view is hidden whether or not any tracks arrived.
		friendsLoader.activity.userListView.getLoaderView().setVisibility(View.GONE);
		// Newly added items are re-filtered so an active query also applies to them.
		if (friendsLoader.activity.searchQuery.length() > 0) {
			friendsLoader.activity.userListView.filterUsers(friendsLoader.activity.searchQuery);
		}
	}
}
