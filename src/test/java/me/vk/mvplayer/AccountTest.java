/*
 * Drives MainActivity through its account flows under Robolectric and checks what a user would see
 * after each one. Each test starts the app through Host, taps "Later", and then replays user steps
 * through step(), which settles the app after every step. The checks cover the options menu, the
 * default SharedPreferences, the showing dialog, the latest toast and the intents started. Host
 * holds the state the tests share: the activity stack, the server and the dialogs. Host.stop() in
 * the @After ends each run.
 */
package me.vk.mvplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import com.social.network.api.LoginRedirect;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The account jobs as MainActivity joins them: log in, log out, the user's name, the server's
 * config, the update check, the session across a restart, and a refused token or no network.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountTest {

	/**
	 * The activity Host.start() returned; tests that restart read the newer activity from
	 * Host.activities.getLast() instead.
	 */
	private MainActivity main;

	@Before
	public void start() throws Exception {
		main = Host.start();
		// Every test begins after this "Later" choice, so Host.dialog() checks only see dialogs
		// raised later.
		step("tap:Later");
	}

	@After
	public void stop() {
		Host.stop();
	}

	@Test
	public void logInShowsTheAccountItemsTheNameAndKeepsTheConfig() throws Exception {
		step("login");
		final MainMenu menu = main.optionsMenuHelper;
		assertFalse(menu.loginItem.isVisible());
		assertTrue(menu.searchItem.isVisible());
		assertTrue(menu.audiosMyItem.isVisible());
		assertEquals("Log out (Ivan Petrov)", menu.logoutItem.getTitle().toString());
		assertEquals("demo-token-ivan", prefs().getString("accessToken", null));
		assertEquals(1L, prefs().getLong("userId", 0));
		// The config's promo URL is relative to the running server, so the expected value is built
		// from Host.server.getUrl().
		assertEquals(Host.server.getUrl() + "/media/app.html", main.apiConfig.promo.url);
		// The stand-in's version equals the installed one: no update is offered.
		assertNull(Host.dialog());
	}

	@Test
	public void aSignInErrorLeavesTheUserSignedOut() throws Exception {
		// Opens the sign-in screen and settles so that its WebView exists before its client is
		// driven.
		Host.tap(main, "action_login");
		Host.settle(2000);
		final WebView web = (WebView) Host.activities.peek().findViewById(R.id.webView);
		// Feeds the WebViewClient a page start at the redirect prefix whose fragment carries
		// error=access_denied instead of a token.
		shadowOf(web).getWebViewClient().onPageStarted(web, LoginRedirect.prefix + "#error=access_denied", null);
		Host.settle(2000);
		// The sign-in screen is gone and the first MainActivity is back on top.
		assertSame(main, Host.activities.peek());
		assertTrue(main.optionsMenuHelper.loginItem.isVisible());
		assertNull(prefs().getString("accessToken", null));
	}

	@Test
	public void logOutEmptiesTheListsAndShowsTheSignedOutMenu() throws Exception {
		step("login");
		// Logs out while the first page shows, before the list is laid out again (the legacy
		// graphics give rows no height, so a layout would page to the list's end at once).
		Host.step("action_audios_my_list");
		// Waits up to 5 s for the first page, one main-looper task at a time, so the loop stops as
		// soon as rows appear and no later layout runs; it sleeps 10 ms while the looper is idle
		// so that other threads can post the answer.
		final long end = System.currentTimeMillis() + 5000;
		while (rows(main.audioListView) == 0 && System.currentTimeMillis() < end) {
			if (shadowOf(Looper.getMainLooper()).isIdle()) {
				Thread.sleep(10);
			} else {
				shadowOf(Looper.getMainLooper()).runOneTask();
			}
		}
		// 100 is the audio page size, TableStyle.AUDIO.
		assertEquals(100, rows(main.audioListView));
		// Clears earlier toasts, so the final assertNull only sees toasts raised after logout.
		ShadowToast.reset();
		step("action_logout");
		assertEquals(0, rows(main.audioListView));
		assertEquals(0, rows(main.videoListView));
		assertTrue(main.optionsMenuHelper.loginItem.isVisible());
		assertFalse(main.optionsMenuHelper.logoutItem.isVisible());
		assertFalse(main.optionsMenuHelper.searchItem.isVisible());
		assertEquals("", main.getTitle().toString());
		assertNull(prefs().getString("accessToken", null));
		// The emptied list asks for no next page with the ended session.
		assertNull(Host.toast());
	}

	@Test
	public void theSessionIsKeptAcrossARestart() throws Exception {
		// A restart is a new launch, so "Later" is tapped again on the new screen.
		step("login", "restart", "tap:Later");
		final MainActivity restarted = (MainActivity) Host.activities.getLast();
		assertNotSame(main, restarted);
		assertTrue(restarted.authManager.isLoggedIn());
		assertFalse(restarted.optionsMenuHelper.loginItem.isVisible());
		assertEquals("Log out (Ivan Petrov)", restarted.optionsMenuHelper.logoutItem.getTitle().toString());
	}

	@Test
	public void aNewerVersionIsOfferedNowOpensTheStoreLaterCloses() throws Exception {
		// The serve: step changes the server's answer before login; a version_code of 2 is newer
		// than the installed one, so the update offer appears.
		step("serve:version.version_code=2", "login");
		final AlertDialog offer = (AlertDialog) Host.dialog();
		assertEquals(string(R.string.update_app_dialog_message), text(offer));
		final Intent store = opened(string(R.string.update_app_dialog_now));
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=me.vk.mvplayer", store.getDataString());
		// On the next start (signed in) the offer comes again, over the group dialog.
		step("restart");
		final AlertDialog again = (AlertDialog) Host.dialog();
		assertEquals(string(R.string.update_app_dialog_message), text(again));
		// Tapping "later" only has to close the dialog.
		step("tap:" + string(R.string.update_app_dialog_later));
		assertFalse(again.isShowing());
	}

	@Test
	public void aForcedUpdateIsOfferedWhateverTheVersionAndNoPackageOpensTheLink() throws Exception {
		// force_update offers the update even though the versions match, and the empty
		// package_name makes "now" open the promo page's URL instead of a market link.
		step("serve:version.force_update=true", "serve:version.package_name=\"\"", "login");
		assertEquals(string(R.string.update_app_dialog_message), text((AlertDialog) Host.dialog()));
		assertEquals(Host.server.getUrl() + "/media/app.html", opened(string(R.string.update_app_dialog_now)).getDataString());
	}

	@Test
	public void aRefusedTokenShowsTheAuthToastAndNoNetworkTheNetworkToast() throws Exception {
		// After login the server stops accepting the token, so the restart's requests are refused.
		step("login", "serve:tokens.demo-token-ivan=null");
		ShadowToast.reset();
		step("restart", "tap:Later");
		assertEquals(string(R.string.api_authorization_error), Host.toast());
		// With the token refused, the logout item shows the plain logout string without the user's
		// name.
		assertEquals(string(R.string.logout), last().optionsMenuHelper.logoutItem.getTitle().toString());
		// Stopping the server turns the next restart's failure into a network error instead of a
		// refusal.
		Host.server.stop();
		ShadowToast.reset();
		step("restart", "tap:Later");
		assertEquals(string(R.string.network_error), Host.toast());
		assertNull(Host.dialog());
		// The stored session stays for when the server answers again.
		assertTrue(last().authManager.isLoggedIn());
	}

	/**
	 * Runs the steps in order and settles after each one, so each step sees the effects of the one
	 * before it.
	 */
	private static void step(final String... steps) throws Exception {
		for (final String step : steps) {
			Host.step(step);
			Host.settle(5000);
		}
	}

	/** Taps what shows text and returns the intent of the other app it opened. */
	private static Intent opened(final String text) throws Exception {
		Host.step("tap:" + text);
		// Runs the click's queued main-thread work before the started intents are read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent;
		Intent last = null;
		// Drains the top activity's queue of started intents and keeps only the last one, so an
		// earlier start is never returned.
		while ((intent = shadowOf(Host.activities.peek()).getNextStartedActivity()) != null) {
			last = intent;
		}
		return last;
	}

	private static MainActivity last() {
		return (MainActivity) Host.activities.getLast();
	}

	private static int rows(final android.widget.ListView list) {
		// getCount also counts the list's footer (its loader view), so the footer views are
		// subtracted.
		return list.getCount() - list.getFooterViewsCount();
	}

	private static String text(final AlertDialog dialog) {
		// Reads the dialog's text from the platform's standard message view.
		return ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString();
	}

	private static String string(final int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}
}
