package me.vk.mvplayer;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.social.network.api.ApiClient;

/**
 * Sign-in screen: a web page of the API server whose redirect to the LoginRedirect.prefix carries the
 * token and the user id; LoginWebViewClient returns them as the result.
 */
public final class LoginActivity extends Activity {

    /**
     * Package-visible so the web clients, which get this activity, can reach the progress views.
     */
    View loadingIndicator;
    ProgressBar progressBar;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        loadingIndicator = findViewById(R.id.loadingIndicator);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        final WebView webView = (WebView) findViewById(R.id.webView);
        webView.setWebViewClient(new LoginWebViewClient(this));
        webView.setWebChromeClient(new LoginWebChromeClient(this));
        // Loaded on every creation, so a recreated screen starts the sign-in page again.
        webView.loadUrl(ApiClient.baseUrl() + "/authorize");
    }
}
