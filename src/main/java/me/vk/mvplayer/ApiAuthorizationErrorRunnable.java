/*
 * Reports an API authorization failure on the friends list. It reaches the activity through the
 * load runnable and its loader, then shows the authorization error string as a long toast.
 */
package me.vk.mvplayer;

import android.view.View;
import android.widget.Toast;

final class ApiAuthorizationErrorRunnable implements Runnable {
	final FriendsLoadRunnable owner;

	ApiAuthorizationErrorRunnable(FriendsLoadRunnable owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// The status view is hidden before the toast is shown.
		owner.owner.activity.userListView.getLoaderView().setVisibility(View.GONE);
		Toast.makeText(owner.owner.activity.getApplicationContext(),
				owner.owner.activity.getString(R.string.api_authorization_error), Toast.LENGTH_LONG).show();
	}
}
