package me.vk.mvplayer;

import android.preference.Preference;

/**
 * Converts the newly chosen launch option to its enum constant, shows that constant's label as the
 * preference summary, and accepts the change for every constant in the switch.
 */
final class LaunchOptionChangeListener implements Preference.OnPreferenceChangeListener {
    final SettingsActivity activity;

    LaunchOptionChangeListener(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // fromString falls back to EMPTY for non-numeric or out-of-range strings. For example, "9"
        // becomes EMPTY: the change is accepted and stored as "9", but it is labelled as the empty
        // option.
        final LaunchOption option = LaunchOption.fromString(newValue.toString());

        switch (option) {
            case EMPTY:
                activity.launchOptionPref.setSummary(activity.getString(R.string.launchOptionEmpty));
                return true;
            case SHOW_MY_AUDIOS:
                activity.launchOptionPref.setSummary(activity.getString(R.string.launchOptionShowMyAudios));
                return true;
            case SHOW_DOWNLOADED_AUDIOS:
                activity.launchOptionPref.setSummary(activity.getString(R.string.launchOptionShowDownloadedAudios));
                return true;
            case SHOW_MY_VIDEOS:
                activity.launchOptionPref.setSummary(activity.getString(R.string.launchOptionShowMyVideos));
                return true;
            case SHOW_DOWNLOADED_VIDEOS:
                activity.launchOptionPref.setSummary(activity.getString(R.string.launchOptionShowDownloadedVideos));
                return true;
        }

        // Reached only for a constant missing from the switch; false makes the preference discard
        // the change.
        return false;
    }
}
