package me.vk.mvplayer;

import android.preference.Preference;

final class SettingsOptionClickListenerD implements Preference.OnPreferenceClickListener {
    final SettingsActivity activity;

    SettingsOptionClickListenerD(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        // Opens the audio download dialog and consumes the click.
        activity.showAudioDownloadDialog();
        return true;
    }
}
