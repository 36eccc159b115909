package me.vk.mvplayer;

import android.widget.Toast;

final class ApiAuthorizationErrorRunnable implements Runnable {
	final FriendsLoadRunnable owner;

	ApiAuthorizationErrorRunnable(FriendsLoadRunnable owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// 8 is View.GONE, so the status view is hidden before the toast is shown.
		owner.owner.activity.userListView.getLoaderView().setVisibility(8);
		Toast.makeText(owner.owner.activity.getApplicationContext(),
				owner.owner.activity.getString(R.string.api_authorization_error), Toast.LENGTH_LONG).show();
	}
}
