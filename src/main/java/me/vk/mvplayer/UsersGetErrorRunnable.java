/*
 * Reports a users fetch failure on the friends list. It hides the status view, reached through the
 * load runnable's loader, and shows the users error string as a long toast.
 */
package me.vk.mvplayer;

import android.view.View;
import android.widget.Toast;

final class UsersGetErrorRunnable implements Runnable {
	final FriendsLoadRunnable owner;

	UsersGetErrorRunnable(FriendsLoadRunnable owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.owner.activity.userListView.getLoaderView().setVisibility(View.GONE);
		Toast.makeText(owner.owner.activity.getApplicationContext(),
				owner.owner.activity.getString(R.string.users_get_error), Toast.LENGTH_LONG).show();
	}
}
