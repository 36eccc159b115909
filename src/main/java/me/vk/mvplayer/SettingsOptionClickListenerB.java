/*
 * Calls the settings activity's showAudioDirectoryDialog when the preference is clicked; returning
 * true marks the click as handled.
 */
package me.vk.mvplayer;

import android.preference.Preference;

final class SettingsOptionClickListenerB implements Preference.OnPreferenceClickListener {
    final SettingsActivity activity;

    SettingsOptionClickListenerB(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        activity.showAudioDirectoryDialog();
        return true;
    }
}
