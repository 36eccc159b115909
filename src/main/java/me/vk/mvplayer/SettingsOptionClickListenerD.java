package me.vk.mvplayer;

import android.preference.Preference;

final class SettingsOptionClickListenerD implements Preference.OnPreferenceClickListener {
    final SettingsActivity activity;

    SettingsOptionClickListenerD(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        // Opens the dialog that asks before deleting the downloaded files, and consumes the click.
        activity.showDownloadsClearDialog();
        return true;
    }
}
