/*
 * Copies the login web view's loading progress onto the login activity's progress bar. Android
 * reports this progress from 0 to 100.
 */
package me.vk.mvplayer;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class LoginWebChromeClient extends WebChromeClient {
	final LoginActivity activity;

	LoginWebChromeClient(LoginActivity loginActivity) {
		activity = loginActivity;
	}

	@Override
	public final void onProgressChanged(WebView webView, int newProgress) {
		super.onProgressChanged(webView, newProgress);
		activity.progressBar.setProgress(newProgress);
	}
}
