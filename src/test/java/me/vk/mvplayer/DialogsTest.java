/*
 * Drives MainActivity through Host's scripted user steps and checks the dialogs it shows, what
 * they store and the intents they start. Each test gets a freshly started app from start and ends
 * it in stop. step runs each named step through Host.step and then lets Host.settle run the app
 * for up to 5 s, so every assert sees the screen after the app has reacted. opened taps the shown
 * dialog's positive button and collects the intent the app started. message reads the dialog body,
 * and prefs reads the default shared preferences where the dialogs record whether to ask again.
 */
package me.vk.mvplayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;
import com.api.client.model.MediaItem;
import me.vk.mvplayer.data.DownloadState;
import me.vk.mvplayer.data.media.MediaRepository;
import me.vk.mvplayer.data.media.audio.AudioEntry;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * The dialogs of the main and the settings screen (group, rate, promo, support e-mail, licences),
 * the player drawer's listeners, the menu's download item and the analytics events.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DialogsTest {

	/**
	 * The screen Host.start launched; after a "restart" step the new screen is
	 * Host.activities.getLast(), and this field still points at the closed one.
	 */
	private MainActivity main;

	@Before
	public void start() throws Exception {
		// Host.start clears the app's singletons and download folders, so every test begins like a
		// fresh install.
		main = Host.start();
	}

	@After
	public void stop() {
		// Stops the server and the player, whose progress thread would otherwise post
		// notifications into the next test.
		Host.stop();
	}

	@Test
	public void theGroupDialogsJoinOpensTheGroupAndStopsAsking() throws Exception {
		// On a first launch the group dialog is already showing, with no steps taken.
		assertEquals(string(R.string.vk_group_dialog_message), message());
		final Intent group = opened();
		assertEquals(Intent.ACTION_VIEW, group.getAction());
		assertEquals(string(R.string.app_vk_group), group.getDataString());
		// The default of true makes a missing key fail too, so only a stored false passes.
		assertFalse(prefs().getBoolean("showVkGroupDialog", true));
		step("restart");
		assertNull(Host.dialog());
	}

	@Test
	public void theGroupDialogsLaterAsksAgainUnlessNeverIsTicked() throws Exception {
		// Later alone leaves the flag set, so the dialog comes back after the restart.
		step("tap:" + string(R.string.vk_group_dialog_later), "restart");
		assertEquals(string(R.string.vk_group_dialog_message), message());
		// The "never" tick is set first; Later then stores false.
		step("tap:" + string(R.string.vk_group_dialog_never), "tap:" + string(R.string.vk_group_dialog_later));
		assertFalse(prefs().getBoolean("showVkGroupDialog", true));
		step("restart");
		assertNull(Host.dialog());
	}

	@Test
	public void backClosesThePlayerThenTheRateDialogsLaterClosesAndNowRatesOnce() throws Exception {
		// Closes the dialog shown at launch, which leaves the player drawer open.
		step("tap:Later");
		assertTrue(main.drawerOpen);
		step("back");
		assertFalse(main.drawerOpen);
		assertNull(Host.dialog());
		// The second back, with the drawer closed, asks for a rating instead of leaving at once.
		step("back");
		assertEquals(string(R.string.rate_app_dialog_message), message());
		step("tap:" + string(R.string.rate_app_dialog_later));
		assertTrue(main.isFinishing());

		// The second launch repeats the path; opened then taps the rate dialog's positive button,
		// which opens the store.
		step("restart", "tap:Later", "back", "back");
		final MainActivity next = (MainActivity) Host.activities.getLast();
		final Intent store = opened();
		assertEquals("market://details?id=me.vk.mvplayer", store.getDataString());
		assertFalse(prefs().getBoolean("showRateAppDialog", true));
		// Rating does not finish the screen; only the next back, now with the flag false and no
		// dialog, does.
		assertFalse(next.isFinishing());
		step("back");
		assertNull(Host.dialog());
		assertTrue(next.isFinishing());
	}

	@Test
	public void leavingAfterRatingOffersTheConfigsPromotedAppOnce() throws Exception {
		// The promo dialog appears only when the user leaves after rating, here from a signed-in
		// session.
		step("tap:Later", "login", "back", "back", "tap:" + string(R.string.rate_app_dialog_now), "back");
		assertEquals(string(R.string.promote_app_dialog_message), message());
		final Intent promo = opened();
		assertEquals(Intent.ACTION_VIEW, promo.getAction());
		// The promoted app's address comes from the server's answer, so it follows whatever port
		// Host.server got.
		assertEquals(Host.server.getUrl() + "/media/app.html", promo.getDataString());
		step("back");
		assertTrue(main.isFinishing());
	}

	@Test
	public void theSettingsOpenTheSupportEmailAndTheLicences() throws Exception {
		// "scroll" moves the settings list to its end so the support item can be found by its
		// text.
		step("tap:Later", "action_settings", "scroll", "tap:" + string(R.string.email_dialog_title));
		// An empty message sends nothing.
		assertNull(opened());
		// The dialog is opened again and given text with spaces on both sides, which the sent
		// message drops.
		step("tap:" + string(R.string.email_dialog_title), "enter:  It stops  ");
		final Intent mail = opened();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("plain/text", mail.getType());
		assertArrayEquals(new String[] { string(R.string.support_email) }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals(string(R.string.support_email_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("It stops", mail.getStringExtra(Intent.EXTRA_TEXT));
		step("tap:" + string(R.string.opensourcelicenses_title));
		final AlertDialog licences = (AlertDialog) Host.dialog();
		// The licences dialog lists the notices, Picasso's first.
		assertTrue(message().startsWith("Picasso"));
		step("tap:" + string(R.string.ok));
		assertFalse(licences.isShowing());
	}

	@Test
	public void theDownloadItemShowsWhileADownloadIsPending() throws Exception {
		// At a first launch nothing is queued, so the item is hidden.
		assertFalse(main.optionsMenuHelper.downloadItem.isVisible());
		final MediaItem track = new MediaItem();
		track.id = 456239007;
		track.ownerId = 1;
		final AudioEntry entry = new AudioEntry(track);
		// The entry is stored as queued directly in the repository, with no download started, so
		// only the stored state can make the item show after the restart.
		entry.setState(DownloadState.IN_PROCESS_QUERY);
		MediaRepository.saveAudio(entry, RuntimeEnvironment.getApplication());
		step("restart");
		assertTrue(((MainActivity) Host.activities.getLast()).optionsMenuHelper.downloadItem.isVisible());
	}

	@Test
	public void aListLoadsAnalyticsEventReachesTheTracker() throws Exception {
		// Loading "my audios" should log exactly one analytics hit, which the tracker writes to
		// the log under the tag "Analytics".
		step("tap:Later", "login", "action_audios_my_list");
		final java.util.List<String> hits = new java.util.ArrayList<String>();
		for (final ShadowLog.LogItem hit : ShadowLog.getLogsForTag("Analytics")) {
			hits.add(hit.msg);
		}
		// Comparing the whole list makes a second or missing event fail as well.
		assertEquals(java.util.Arrays.asList("APP_TRACKER {&ea=GET_MY_AUDIOS, &ec=AUDIO_REQUEST, &t=event}"), hits);
	}

	/**
	 * Settles up to 5 s after each step, so a step's dialogs and intents exist before the next
	 * step runs.
	 */
	private static void step(final String... steps) throws Exception {
		for (final String step : steps) {
			Host.step(step);
			Host.settle(5000);
		}
	}

	/** Taps the shown dialog's positive button and returns the intent of the other app it opened, or null. */
	private static Intent opened() throws Exception {
		((AlertDialog) Host.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the click's posted work on the main looper before the started intents are read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent;
		Intent last = null;
		// Drains every intent the top activity started and keeps the last one; if none was
		// started, as with an empty support message, it returns null.
		while ((intent = shadowOf(Host.activities.peek()).getNextStartedActivity()) != null) {
			last = intent;
		}
		return last;
	}

	/** The message of the shown dialog. */
	private static String message() {
		// AlertDialog shows its text in android.R.id.message; if no dialog is showing,
		// Host.dialog() gives null and this throws.
		return ((TextView) Host.dialog().findViewById(android.R.id.message)).getText().toString();
	}

	private static String string(final int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}
}
