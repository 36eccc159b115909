package me.vk.mvplayer;

import android.preference.Preference;

import me.vk.mvplayer.ui.dialogs.RestartDialog;

/**
 * Shows the name of a newly chosen language code as the preference summary, opens a dialog
 * offering to restart the app, and accepts every value.
 */
final class LanguageChangeListener implements Preference.OnPreferenceChangeListener {
    final SettingsActivity activity;

    LanguageChangeListener(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        final String value = newValue.toString();
        if (value.equals("en")) {
            activity.languagePref.setSummary(activity.getString(R.string.languageEn));
        } else if (value.equals("ru")) {
            activity.languagePref.setSummary(activity.getString(R.string.languageRu));
        } else if (value.equals("uk")) {
            activity.languagePref.setSummary(activity.getString(R.string.languageUk));
        } else {
            activity.languagePref.setSummary(activity.getString(R.string.languageDefault));
        }

        // инициализация диалога для перезапуска приложения
        (new RestartDialog(activity)).show();

        // Returning true saves the new code at once. Showing the dialog does not wait for the
        // user's answer, so the code is stored whatever the answer is.
        return true;
    }
}
