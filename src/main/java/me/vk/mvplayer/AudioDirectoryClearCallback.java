/*
 * On confirmation, adds an audioDirectoryClear flag to the activity's launching intent, returns
 * that intent as an OK result and finishes the settings screen, so whoever started it receives the
 * flag.
 */
package me.vk.mvplayer;

import android.app.Activity;
import android.content.Intent;

import me.vk.mvplayer.ui.dialogs.ConfirmListener;

final class AudioDirectoryClearCallback implements ConfirmListener {
    final SettingsActivity activity;

    AudioDirectoryClearCallback(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        final Intent intent = activity.getIntent();
        intent.putExtra("audioDirectoryClear", true);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
