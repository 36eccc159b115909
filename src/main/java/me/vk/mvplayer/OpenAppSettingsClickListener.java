package me.vk.mvplayer;

import android.preference.Preference;

/**
 * On click, passes this app's package name to the activity's goToApplicationSettings and reports
 * the click as handled.
 */
final class OpenAppSettingsClickListener implements Preference.OnPreferenceClickListener {
    final SettingsActivity activity;

    OpenAppSettingsClickListener(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        activity.goToApplicationSettings(activity.getPackageName());
        return true;
    }
}
