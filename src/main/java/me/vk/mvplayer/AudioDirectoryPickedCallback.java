/*
 * Saves a picked folder as the audio directory preference, shows its path as that preference's
 * summary, and sets an OK result flagged with audioDirectory on the activity's launching intent.
 */
package me.vk.mvplayer;

import android.app.Activity;
import android.content.Intent;

import java.io.File;

import me.vk.mvplayer.ui.dialogs.DirectoryPickedListener;

final class AudioDirectoryPickedCallback implements DirectoryPickedListener {

    final SettingsActivity activity;

    AudioDirectoryPickedCallback(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDirectoryPicked(final File directory) {
        AppPreferences.setAudioDirectory(directory.toString(), activity.getApplicationContext());
        activity.audioDirectoryPref.setSummary(directory.toString());

        final Intent intent = activity.getIntent();
        intent.putExtra("audioDirectory", true);
        // The activity is not finished here, so the user stays in settings; Android delivers the
        // result when the screen closes.
        activity.setResult(Activity.RESULT_OK, intent);
    }
}
