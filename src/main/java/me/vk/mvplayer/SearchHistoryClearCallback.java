/*
 * On confirmation, adds a searchHistoryClear flag to the activity's launching intent, returns that
 * intent as an OK result and finishes the settings screen, so whoever started it receives the
 * flag.
 */
package me.vk.mvplayer;

import android.app.Activity;
import android.content.Intent;

import me.vk.mvplayer.ui.dialogs.ConfirmListener;

final class SearchHistoryClearCallback implements ConfirmListener {
    final SettingsActivity activity;

    SearchHistoryClearCallback(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        final Intent intent = activity.getIntent();
        intent.putExtra("searchHistoryClear", true);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
