package me.vk.mvplayer;

import android.preference.Preference;

final class SettingsOptionClickListenerC implements Preference.OnPreferenceClickListener {
    final SettingsActivity activity;

    SettingsOptionClickListenerC(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        // Asks through the activity before clearing the search history; the click is consumed.
        activity.showSearchHistoryClearDialog();
        return true;
    }
}
