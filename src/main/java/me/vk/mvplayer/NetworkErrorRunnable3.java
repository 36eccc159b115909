/*
 * Reports a network failure while loading friends. Unlike the other error runnables, it keeps the
 * status view visible in the ERROR state, then shows a long toast.
 */
package me.vk.mvplayer;

import android.widget.Toast;

import me.vk.mvplayer.ui.table.TableState;

final class NetworkErrorRunnable3 implements Runnable {
	final FriendsLoadRunnable owner;

	NetworkErrorRunnable3(FriendsLoadRunnable owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.owner.activity.userListView.getLoaderView().setState(TableState.ERROR);
		Toast.makeText(owner.owner.activity.getApplicationContext(),
				owner.owner.activity.getString(R.string.network_error), Toast.LENGTH_LONG).show();
	}
}
