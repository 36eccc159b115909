/*
 * Holds the access token and user id of a login and persists them in the app's default
 * SharedPreferences under the keys "accessToken" and "userId". A fresh instance holds null and 0
 * until load or a setter runs, and load falls back to the same values when nothing is stored.
 */
package me.vk.mvplayer.vkapi;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class SessionPrefs {

	private String accessToken;
	private long   userId;

	public SessionPrefs() {
		accessToken = null;
		userId = 0;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public long getUserId() {
		return userId;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void save(final Context context) {

		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences( context );

		SharedPreferences.Editor e = preferences.edit();
		e.putString( "accessToken", accessToken );
		e.putLong( "userId",        userId );
		// commit writes synchronously, so the values are stored before save returns.
		e.commit();
	}

	public void load(final Context context) {

		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences( context );

		accessToken = preferences.getString( "accessToken", null );
		userId      = preferences.getLong( "userId",        0 );
	}
}
