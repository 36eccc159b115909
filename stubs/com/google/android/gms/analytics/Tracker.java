/*
 * Stand-in for the analytics library's tracker (the library is not served here): it sends
 * nothing anywhere and logs each hit under the tag "Analytics".
 */
package com.google.android.gms.analytics;

import android.util.Log;
import java.util.Map;
import java.util.TreeMap;

public final class Tracker {

	private final String name;

	public Tracker(final String name) {
		this.name = name;
	}

	public final void send(final Map<String, String> params) {
		Log.i("Analytics", name + " " + new TreeMap<String, String>(params));
	}
}
