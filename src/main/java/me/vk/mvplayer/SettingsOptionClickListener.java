/*
 * Calls the settings activity's showLaunchOptionDialog when the preference is clicked, and returns
 * true to mark the click as handled.
 */
package me.vk.mvplayer;

import android.preference.Preference;

final class SettingsOptionClickListener implements Preference.OnPreferenceClickListener {
    final SettingsActivity activity;

    SettingsOptionClickListener(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        activity.showLaunchOptionDialog();
        return true;
    }
}
