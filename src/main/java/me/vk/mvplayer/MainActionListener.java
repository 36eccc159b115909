/*
 * When the rate callback fires, passes the main activity to AppPreferences.disableRateAppDialog so
 * the rate prompt is turned off.
 */
package me.vk.mvplayer;

import me.vk.mvplayer.ui.dialogs.RateAppNowCallback;

final class MainActionListener implements RateAppNowCallback {
    final MainActivity activity;

    MainActionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRate() {
        AppPreferences.disableRateAppDialog(activity);
    }
}
