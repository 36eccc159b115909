package me.vk.mvplayer;

import android.app.Application;
import com.google.android.gms.analytics.Tracker;
import java.util.EnumMap;

public final class MainApplication extends Application {

	/** Analytics events are sent only while this is set. */
	public static boolean analyticsEnabled = true;

	private final EnumMap<AnalyticsTracker, Tracker> trackers = new EnumMap<AnalyticsTracker, Tracker>(AnalyticsTracker.class);

	/** Returns the tracker of the given kind, created on first use. */
	public final synchronized Tracker getTracker(final AnalyticsTracker tracker) {
		if (!trackers.containsKey(tracker)) {
			trackers.put(tracker, new Tracker(tracker.name()));
		}
		return trackers.get(tracker);
	}

}
