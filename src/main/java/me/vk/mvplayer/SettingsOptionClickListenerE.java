/*
 * Calls the settings activity's selectAudioDirectoryFile when the preference is clicked; returning
 * true marks the click as handled.
 */
package me.vk.mvplayer;

import android.preference.Preference;

final class SettingsOptionClickListenerE implements Preference.OnPreferenceClickListener {
    final SettingsActivity activity;

    SettingsOptionClickListenerE(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        activity.selectAudioDirectoryFile();
        return true;
    }
}
