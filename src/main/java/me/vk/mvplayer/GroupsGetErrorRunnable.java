/*
 * Reports a groups fetch failure through the load runnable's controller. It hides the list's
 * status view and shows the groups error string as a long toast.
 */
package me.vk.mvplayer;

import android.view.View;
import android.widget.Toast;

final class GroupsGetErrorRunnable implements Runnable {
	final LoadSingleRunnable owner;

	GroupsGetErrorRunnable(LoadSingleRunnable owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.controller.activity.listView.getLoaderView().setVisibility(View.GONE);
		Toast.makeText(owner.controller.activity.getApplicationContext(),
				owner.controller.activity.getString(R.string.groups_get_error), Toast.LENGTH_LONG).show();
	}
}
