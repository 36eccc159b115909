package me.vk.mvplayer;

import android.preference.Preference;

/**
 * Consumes a preference click and does nothing else; returning true marks the click as handled.
 */
final class NoOpClickListener implements Preference.OnPreferenceClickListener {
    final SettingsActivity activity;

    NoOpClickListener(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        return true;
    }
}
