package me.vk.mvplayer;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.provider.Settings;
import android.widget.Toast;

import java.io.File;

import me.vk.mvplayer.exceptions.MediaFileNotFoundException;
import me.vk.mvplayer.ui.dialogs.ConfirmDialog;
import me.vk.mvplayer.ui.dialogs.DirectoryPickerDialog;
import me.vk.mvplayer.ui.dialogs.FileBrowserDialog;
import me.vk.mvplayer.ui.dialogs.LicensesDialog;
import me.vk.mvplayer.ui.dialogs.SupportEmailDialog;

/**
 * The settings screen. Its result (RESULT_OK with the launching intent) tells MainActivity by
 * boolean extras what to do: "audioDirectory", "audioDirectoryClear", "searchHistoryClear".
 */
public final class SettingsActivity extends PreferenceActivity {

    Preference languagePref;
    Preference launchOptionPref;
    Preference audioPlayerPref;
    Preference audioDirectoryPref;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
        // Keys must match those in R.xml.preferences. findPreference returns null for an unknown
        // key.
        languagePref = findPreference("currentLanguage");
        languagePref.setOnPreferenceChangeListener(new LanguageChangeListener(this));
        launchOptionPref = findPreference("currentLaunchOption");
        launchOptionPref.setOnPreferenceChangeListener(new LaunchOptionChangeListener(this));
        launchOptionPref.setOnPreferenceClickListener(new SettingsOptionClickListener(this));
        audioPlayerPref = findPreference("currentAudioPlayer");
        audioPlayerPref.setOnPreferenceChangeListener(new AudioPlayerChangeListener(this));
        audioPlayerPref.setOnPreferenceClickListener(new SettingsOptionClickListenerA(this));
        audioDirectoryPref = findPreference("audioDirectory");
        // The row's summary shows the current audio folder.
        audioDirectoryPref.setSummary(AppPreferences.getAudioDirectory(getApplicationContext()));
        audioDirectoryPref.setOnPreferenceClickListener(new SettingsOptionClickListenerB(this));
        findPreference("audioDirectoryBrowse").setOnPreferenceClickListener(new SettingsOptionClickListenerE(this));
        findPreference("audioDirectoryOpen").setOnPreferenceClickListener(new OpenAudioDirectoryClickListener(this));
        // The video folder has no setter; its row only shows the path.
        findPreference("videoDirectory").setSummary(AppPreferences.getVideoDirectory(getApplicationContext()));
        findPreference("videoDirectory").setOnPreferenceClickListener(new NoOpClickListener(this));
        findPreference("downloadsClear").setOnPreferenceClickListener(new SettingsOptionClickListenerD(this));
        findPreference("searchHistoryClear").setOnPreferenceClickListener(new SettingsOptionClickListenerC(this));
        findPreference("appSettings").setOnPreferenceClickListener(new OpenAppSettingsClickListener(this));
    }

    /**
     * The support and licences rows have no listener class; their dialogs open here.
     */
    @Override
    public boolean onPreferenceTreeClick(final PreferenceScreen screen, final Preference preference) {
        // Constant first, so a row without a key falls through to the default handling.
        if ("supportEmail".equals(preference.getKey())) {
            new SupportEmailDialog(this).show();
            return true;
        } else if ("licenses".equals(preference.getKey())) {
            new LicensesDialog(this).show();
            return true;
        }
        // All other rows use their own listeners or the default behaviour.
        return super.onPreferenceTreeClick(screen, preference);
    }

    /**
     * The row is a ListPreference, whose own choice dialog opens on the click before this listener
     * runs (Preference.performClick calls onClick first), so nothing more is shown here.
     */
    final void showLaunchOptionDialog() {
    }

    /**
     * The row is a ListPreference, whose own choice dialog opens on the click before this listener
     * runs, so nothing more is shown here.
     */
    final void showAudioPlayerDialog() {
    }

    /** Lets the user type the audio folder. */
    final void showAudioDirectoryDialog() {
        // The dialog starts with the stored folder.
        final DirectoryPickerDialog dialog = new DirectoryPickerDialog(this, AppPreferences.getAudioDirectory(getApplicationContext()));
        dialog.setListener(new AudioDirectoryPickedCallback(this));
        dialog.show();
    }

    /**
     * Lets the user pick the audio folder in the folder browser. A stored folder that cannot be
     * listed is replaced, when the user confirms, by the default one.
     */
    final void selectAudioDirectoryFile() {
        try {
            // The browser is opened on the stored folder. It throws MediaFileNotFoundException
            // when the folder cannot be listed.
            final FileBrowserDialog dialog = new FileBrowserDialog(this, new File(AppPreferences.getAudioDirectory(getApplicationContext())));
            dialog.enableSelect();
            dialog.setTitle(getString(R.string.settings_audio_directory_select));
            dialog.addFileListener(new AudioDirectoryPickedFileCallback(this));
            dialog.show();
        } catch (final MediaFileNotFoundException e) {
            final ConfirmDialog dialog = new ConfirmDialog(this);
            // Shows the error, the question and the default path, one per line.
            dialog.setMessage(getString(R.string.directory_open_error) + "\n"
                    + getString(R.string.settings_audio_directory_default_confirm) + "\n" + AppPreferences.defaultAudioDirectory);
            // On confirmation, the default folder is taken as the choice.
            dialog.setListener(new DirectoryConfirmCallback(this, new File(AppPreferences.defaultAudioDirectory)));
            dialog.show();
        }
    }

    /** Takes the confirmed folder as the browser's choice would be taken. */
    final void selectAudioDirectoryPath(final String path) {
        // Goes through the same callback as a browser choice, so both paths store and report the
        // folder the same way.
        new AudioDirectoryPickedFileCallback(this).onFileChosen(new File(path));
    }

    /** Asks before deleting the downloaded files. */
    final void showDownloadsClearDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage(getString(R.string.settings_downloads_clear_confirm));
        dialog.setListener(new AudioDirectoryClearCallback(this));
        dialog.show();
    }

    /** Asks before clearing the search history. */
    final void showSearchHistoryClearDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage(getString(R.string.settings_search_history_clear_confirm));
        dialog.setListener(new SearchHistoryClearCallback(this));
        dialog.show();
    }

    /** Opens the folder in an app that can show it. */
    final void goToFile(final File dir) {
        try {
            // With no app for the "resource/folder" type, startActivity throws
            // ActivityNotFoundException, and a toast is shown.
            startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(dir), "resource/folder"));
        } catch (final ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), getString(R.string.directory_open_error), Toast.LENGTH_LONG).show();
        }
    }

    /** Opens the system settings page of the given package. */
    final void goToApplicationSettings(final String packageName) {
        // This settings action expects a "package:" URI naming the app.
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName)));
    }
}
