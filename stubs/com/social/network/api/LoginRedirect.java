/*
 * Stand-in for the login redirect helper of the social network's API client library (the library
 * is not served here). The sign-in page of the stand-in API server (ApiServer) ends the login by
 * redirecting to prefix + "#access_token=...&user_id=...".
 */
package com.social.network.api;

public final class LoginRedirect {

	/** Redirect URL prefix: the blank page of the API server that the address setting names. */
	public static String prefix = ApiClient.baseUrl() + "/blank.html";

	private LoginRedirect() {
	}

	/** Returns {access token, user id} read from the fragment or query of a redirect URL. */
	public static String[] parse(final String url) {
		final String[] result = new String[2];
		final int start = Math.max(url.indexOf('#'), url.indexOf('?'));
		for (final String pair : url.substring(start + 1).split("&")) {
			if (pair.startsWith("access_token=")) {
				result[0] = pair.substring("access_token=".length());
			} else if (pair.startsWith("user_id=")) {
				result[1] = pair.substring("user_id=".length());
			}
		}
		return result;
	}
}
