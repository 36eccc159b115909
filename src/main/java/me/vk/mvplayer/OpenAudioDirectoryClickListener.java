package me.vk.mvplayer;

import android.preference.Preference;

import java.io.File;

/**
 * On click, reads the saved audio directory path and passes it as a File to the activity's
 * goToFile. Unless a path was set, it is the Music folder on external storage.
 */
final class OpenAudioDirectoryClickListener implements Preference.OnPreferenceClickListener {
    final SettingsActivity activity;

    OpenAudioDirectoryClickListener(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        final File dir = new File(AppPreferences.getAudioDirectory(activity.getApplicationContext()));
        activity.goToFile(dir);
        return true;
    }
}
