/*
 * Finishes the stored main activity when the cancel callback fires, so cancelling ends that
 * screen.
 */
package me.vk.mvplayer;

import me.vk.mvplayer.ui.dialogs.RateAppCancelCallback;

final class FinishActivityListener implements RateAppCancelCallback {
	final MainActivity activity;

	FinishActivityListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel() {
		activity.finish();
	}
}
