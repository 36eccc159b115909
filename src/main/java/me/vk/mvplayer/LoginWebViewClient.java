/*
 * Drives the login page's web view. A loading indicator shows while each page loads and hides when
 * it finishes or fails, and a failure also shows a toast. A page whose url starts with the login
 * prefix ends the activity. The token and numeric user id are returned as the result only when
 * that url has no "error=" in it.
 */
package me.vk.mvplayer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.social.network.api.LoginRedirect;

final class LoginWebViewClient extends WebViewClient {
	final LoginActivity activity;

	LoginWebViewClient(LoginActivity loginActivity) {
		activity = loginActivity;
	}

	@Override
	public final void onPageFinished(WebView webview, String url) {
		activity.loadingIndicator.setVisibility(View.GONE);
	}

	@Override
	public final void onPageStarted(WebView webview, String url, Bitmap favicon) {
		super.onPageStarted(webview, url, favicon);
		activity.loadingIndicator.setVisibility(View.VISIBLE);
		try {
			// Only a redirect to the LoginRedirect.prefix ends the login; other pages load normally.
			if (url != null && url.startsWith(LoginRedirect.prefix)) {
				// An error redirect finishes the activity without setting a token result.
				if (!url.contains("error=")) {
					// token and user id taken from the redirect url
					String[] response = LoginRedirect.parse(url);
					Intent intent = new Intent();
					intent.putExtra("token", response[0]);
					// A user id that is not a number throws here. The catch below only logs it, so
					// finish is skipped and the activity stays open.
					intent.putExtra("user_id", Long.parseLong(response[1]));
					activity.setResult(Activity.RESULT_OK, intent);
				}
				activity.finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onReceivedError(WebView webview, int errorCode, String description, String failingUrl) {
		activity.loadingIndicator.setVisibility(View.GONE);
		Toast.makeText(activity.getApplicationContext(),
				activity.getString(R.string.page_load_error), Toast.LENGTH_LONG).show();
	}
}
