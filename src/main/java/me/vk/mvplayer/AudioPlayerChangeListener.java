package me.vk.mvplayer;

import android.preference.Preference;

/**
 * Shows the label of the newly chosen audio player as the preference summary and accepts the
 * change.
 */
final class AudioPlayerChangeListener implements Preference.OnPreferenceChangeListener {
    final SettingsActivity activity;

    AudioPlayerChangeListener(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // fromString maps non-numeric or out-of-range strings to INTERNAL, so a value such as "7"
        // gets the internal player label.
        final AudioPlayerType type = AudioPlayerType.fromString(newValue.toString());

        switch (type) {
            case INTERNAL:
                activity.audioPlayerPref.setSummary(activity.getString(R.string.audioPlayerInternal));
                return true;
            case EXTERNAL:
                activity.audioPlayerPref.setSummary(activity.getString(R.string.audioPlayerExternal));
                return true;
        }

        // Reached only for a type with no case above; returning false makes the preference reject
        // the new value.
        return false;
    }
}
