/*
 * Handles a file chosen in the file dialog the same way as a picked directory. It stores the path
 * as the audio directory, updates the summary and sets an OK result with the audioDirectory flag.
 */
package me.vk.mvplayer;

import android.app.Activity;
import android.content.Intent;

import java.io.File;

import me.vk.mvplayer.ui.dialogs.FileChosenListener;

final class AudioDirectoryPickedFileCallback implements FileChosenListener {
    final SettingsActivity activity;

    AudioDirectoryPickedFileCallback(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFileChosen(final File directory) {
        AppPreferences.setAudioDirectory(directory.toString(), activity.getApplicationContext());
        activity.audioDirectoryPref.setSummary(directory.toString());

        final Intent intent = activity.getIntent();
        intent.putExtra("audioDirectory", true);
        // The activity stays open, and a later choice sets the same flag on the same intent again.
        activity.setResult(Activity.RESULT_OK, intent);
    }
}
