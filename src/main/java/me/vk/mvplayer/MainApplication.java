package me.vk.mvplayer;

import android.app.Application;
import android.content.res.Configuration;
import com.google.android.gms.analytics.Tracker;
import java.util.EnumMap;
import java.util.Locale;

/**
 * Application: applies the chosen language at start and keeps one analytics tracker per kind.
 */
public final class MainApplication extends Application {

	/** Analytics events are sent only while this is set. */
	public static boolean analyticsEnabled = true;

	/**
	 * At most one tracker for each AnalyticsTracker constant.
	 */
	private final EnumMap<AnalyticsTracker, Tracker> trackers = new EnumMap<AnalyticsTracker, Tracker>(AnalyticsTracker.class);

	/**
	 * Sets the locale of the language chosen in the settings; the default choice keeps the
	 * system's. A change applies from the next start of the app.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		final String language = AppPreferences.getCurrentLanguage(this);
		// The stored value equals the default entry when the system language is kept.
		if (!language.equals(getString(R.string.languageDefaultValue))) {
			final Locale locale = new Locale(language);
			Locale.setDefault(locale);
			// Changes a copy of the configuration, then installs it.
			final Configuration config = new Configuration(getResources().getConfiguration());
			config.locale = locale;
			getResources().updateConfiguration(config, getResources().getDisplayMetrics());
		}
	}

	/** Returns the tracker of the given kind, created on first use. */
	public final synchronized Tracker getTracker(final AnalyticsTracker tracker) {
		// Synchronized so two threads cannot create two trackers for one kind.
		if (!trackers.containsKey(tracker)) {
			trackers.put(tracker, new Tracker(tracker.name()));
		}
		return trackers.get(tracker);
	}

}
