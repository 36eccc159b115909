package me.vk.mvplayer;

import android.preference.Preference;

final class SettingsOptionClickListenerC implements Preference.OnPreferenceClickListener {
    final SettingsActivity activity;

    SettingsOptionClickListenerC(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        // Starts clearing search history through the activity; the click is consumed.
        activity.clearSearchHistory();
        return true;
    }
}
