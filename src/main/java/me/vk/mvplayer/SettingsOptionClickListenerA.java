/*
 * Calls the settings activity's showAudioPlayerDialog when the preference is clicked; returning
 * true marks the click as handled.
 */
package me.vk.mvplayer;

import android.preference.Preference;

final class SettingsOptionClickListenerA implements Preference.OnPreferenceClickListener {
    final SettingsActivity activity;

    SettingsOptionClickListenerA(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        activity.showAudioPlayerDialog();
        return true;
    }
}
