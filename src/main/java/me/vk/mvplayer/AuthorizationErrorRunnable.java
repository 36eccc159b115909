/*
 * Reports an API authorization failure for the list reached through the load runnable's
 * controller. The list's status view is hidden and the error string is shown as a long toast.
 */
package me.vk.mvplayer;

import android.view.View;
import android.widget.Toast;

final class AuthorizationErrorRunnable implements Runnable {
	final LoadSingleRunnable owner;

	AuthorizationErrorRunnable(LoadSingleRunnable owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.controller.activity.listView.getLoaderView().setVisibility(View.GONE);
		Toast.makeText(owner.controller.activity.getApplicationContext(),
				owner.controller.activity.getString(R.string.api_authorization_error), Toast.LENGTH_LONG).show();
	}
}
