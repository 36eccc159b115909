/*
 * Stand-in for the analytics library's hit builders (the library is not served here): an event
 * hit is a plain map of its parameters, which Tracker.send logs.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public final class HitBuilders {

	private HitBuilders() {}

	public static final class EventBuilder {

		private final Map<String, String> params = new HashMap<String, String>();

		public EventBuilder() {
			params.put("&t", "event");
		}

		public final EventBuilder setCategory(final String category) {
			return set("&ec", category);
		}

		public final EventBuilder setAction(final String action) {
			return set("&ea", action);
		}

		public final EventBuilder set(final String key, final String value) {
			params.put(key, value);
			return this;
		}

		public final Map<String, String> build() {
			return new HashMap<String, String>(params);
		}
	}
}
