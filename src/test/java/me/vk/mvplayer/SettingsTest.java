/*
 * Drives the settings screen and the folder scans end to end through Host: each test runs textual
 * steps (menu ids, taps, typed text, file puts and removals, restarts), lets the app settle after
 * each, then checks preferences, row summaries, dialog text, toasts, started intents and the
 * stored media records. start clears the cache singletons and writes per-test audio and video
 * folders before the activity launches, so each test begins with a new application and its own
 * folders. The helpers read state back: summary reads a row of the settings activity on top,
 * dialogText reads the shown alert, and rows and row read the audio list.
 */
package me.vk.mvplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import me.vk.mvplayer.data.DownloadState;
import me.vk.mvplayer.data.media.MediaRepository;
import me.vk.mvplayer.data.media.audio.AudioCache;
import me.vk.mvplayer.data.media.audio.AudioEntry;
import me.vk.mvplayer.data.media.video.VideoCache;
import me.vk.mvplayer.history.SearchHistory;
import me.vk.mvplayer.ui.table.audio.AudioItem;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The settings screen's jobs (language, launch option, player type, the audio folder typed or
 * browsed, opening it, Wi-Fi-only downloads, clearing the search history and the downloaded files,
 * the app's system settings) and the scans of the audio and video folders at the start and after a
 * folder change.
 */
@RunWith(RobolectricTestRunner.class)
// Rows are measured as on a device, so the rows of a page show.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingsTest {

	/**
	 * The activity the steps act on; tests that restart reassign it from
	 * Host.activities.getLast(), because the earlier instance no longer takes part.
	 */
	private MainActivity main;

	/**
	 * The order matters: the caches are cleared and the folders committed before Host.start,
	 * because the launch and its first scan read both; the final step dismisses the prompt with a
	 * "Later" button that each launch shows.
	 */
	@Before
	public void start() throws Exception {
		// The caches keep the context they were first made with; each test has a new application.
		for (final Class<?> cache : new Class<?>[] { AudioCache.class, VideoCache.class }) {
			// "instance" is a static field, so set(null, null) empties it and the next getInstance
			// call builds a cache around the new application.
			final Field instance = cache.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		// The default folders are fixed when AppPreferences loads, so each test takes folders of its own.
		final File files = RuntimeEnvironment.getApplication().getFilesDir();
		// commit writes synchronously, so the folders are stored before Host.start reads them.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("audioDirectory", new File(files, "Music").getPath())
				.putString("videoDirectory", new File(files, "Video").getPath()).commit();
		main = Host.start();
		steps("tap:Later");
	}

	@After
	public void stop() {
		// Ends what Host.start began, so the next test starts from a fresh host.
		Host.stop();
	}

	@Test
	public void languageIsShownAskedToRestartAndAppliedAfterTheRestart() throws Exception {
		steps("action_settings", "tap:Language", "tap:Russian");
		assertEquals("Russian", summary("currentLanguage"));
		// Picking a language keeps the current screen and only announces that a restart is needed.
		assertEquals(main.getString(R.string.restart_to_apply), dialogText().trim());
		steps("tap:OK");
		assertNull(Host.dialog());
		// The choice is stored as the language code.
		assertEquals("ru", AppPreferences.getCurrentLanguage(main));

		// Leaving settings and restarting builds a new activity, which is the first to use the new
		// language.
		steps("back", "restart");
		main = (MainActivity) Host.activities.getLast();
		// Russian menu titles prove the stored language reached the new activity's resources.
		assertEquals("Аудио", Host.menu(main).findItem(R.id.action_audios).getTitle());
		assertEquals("Настройки", Host.menu(main).findItem(R.id.action_settings).getTitle());
		// The launch prompt now has a Russian button label, so it is dismissed by that label.
		steps("tap:Позже", "action_settings");
		assertEquals("Язык", ((SettingsActivity) Host.activities.peek()).languagePref.getTitle());
	}

	@Test
	public void launchOptionShowsItsListAfterTheStartScan() throws Exception {
		// A video file is placed in the video folder before the option is chosen, so the start
		// scan has something to list.
		steps("put:clip.mp4", "action_settings", "tap:At start", "tap:Show downloaded videos");
		assertEquals("Show downloaded videos", summary("currentLaunchOption"));
		// "idle" waits for the start scan, which must finish before the downloaded videos can be
		// listed.
		steps("back", "restart", "idle");
		main = (MainActivity) Host.activities.getLast();
		assertEquals("Downloaded videos", main.getTitle());
		assertEquals(View.VISIBLE, main.videoListView.getVisibility());
		assertEquals(View.GONE, main.audioListView.getVisibility());
		// The scan records one entry whose size equals the byte length of the file it was copied
		// from.
		assertEquals(1, MediaRepository.listVideos(main).size());
		assertEquals(new File("stubs/data/media/clip.mp4").length(),
				MediaRepository.listVideos(main).get(0).getInfo().size);
	}

	@Test
	public void externalPlayerTypeOpensTheTrackInAnotherApp() throws Exception {
		steps("action_settings", "tap:Audio player", "tap:External player app");
		assertEquals("External player app", summary("currentAudioPlayer"));
		// The player type only takes effect when a track is played, so the test logs in and opens
		// its own list.
		steps("back", "login", "action_audios_my_list");
		Host.step("play:Hidden Waltz");
		final Intent view = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The intent carries the URL of the row that was played, taken from the list itself.
		assertEquals(row("Hidden Waltz").getAudio().url, view.getDataString());
	}

	@Test
	public void typedAudioFolderMustBeAReadableFolderAndIsScannedOnReturn() throws Exception {
		final File folder = new File(main.getFilesDir(), "Tones");
		folder.mkdirs();
		copy("tone-a.mp3", folder);
		final String before = AppPreferences.getAudioDirectory(main);
		steps("action_settings");
		// Two inputs are refused: a path that does not exist and a path to a plain file; each must
		// leave the stored folder and the shown summary as they were.
		for (final String refused : new String[] { folder.getPath() + "/missing", new File(folder, "tone-a.mp3").getPath() }) {
			steps("tap:Audio folder", "enter:" + refused, "tap:OK");
			assertEquals(main.getString(R.string.directory_unreachable_error), Host.toast());
			assertEquals(before, AppPreferences.getAudioDirectory(main));
			assertEquals(before, summary("audioDirectory"));
		}
		// A path to an existing folder is accepted and stored as typed.
		steps("tap:Audio folder", "enter:" + folder.getPath(), "tap:OK");
		assertEquals(folder.getPath(), summary("audioDirectory"));
		assertEquals(folder.getPath(), AppPreferences.getAudioDirectory(main));

		// Going back starts the rescan; "idle" waits for it, so the downloaded list shows the
		// track's tags from the copied file.
		steps("back", "idle", "action_audios_downloaded");
		assertEquals(Arrays.asList("Stand-in Tones - A 440"), rows());
	}

	@Test
	public void browsedAudioFolderIsSelectedAndAnUnlistableOneIsReplacedByTheDefault() throws Exception {
		// An empty plain file is stored as the audio folder, so browsing it cannot list anything.
		final File file = new File(main.getFilesDir(), "not-a-folder");
		new FileOutputStream(file).close();
		AppPreferences.setAudioDirectory(file.getPath(), main);
		steps("action_settings", "tap:Choose the audio folder");
		// The dialog joins three lines: the open error, the offer to use the default folder, and
		// the default path itself.
		assertEquals(main.getString(R.string.directory_open_error) + "\n"
				+ main.getString(R.string.settings_audio_directory_default_confirm) + "\n"
				+ AppPreferences.defaultAudioDirectory, dialogText().trim());
		// "Yes" replaces the unlistable folder with the default one in both the preference and the
		// summary.
		steps("tap:Yes");
		assertEquals(AppPreferences.defaultAudioDirectory, AppPreferences.getAudioDirectory(main));
		assertEquals(AppPreferences.defaultAudioDirectory, summary("audioDirectory"));

		// A subfolder of the default folder gives the browser a row to tap before "Select" stores
		// it.
		final File rock = new File(AppPreferences.defaultAudioDirectory, "Rock");
		rock.mkdirs();
		steps("tap:Choose the audio folder", "tap:Rock", "tap:Select");
		assertEquals(rock.getPath(), AppPreferences.getAudioDirectory(main));
		assertEquals(rock.getPath(), summary("audioDirectory"));
	}

	@Test
	public void openTheAudioFolderShowsItInAnotherApp() throws Exception {
		steps("action_settings");
		Host.step("tap:Open the audio folder");
		final Intent view = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The folder is sent as a file URI built from the stored path, with the "resource/folder"
		// type.
		assertEquals("file://" + AppPreferences.getAudioDirectory(main), view.getDataString());
		assertEquals("resource/folder", view.getType());
	}

	@Test
	public void appInfoOpensTheSystemSettingsOfTheApp() throws Exception {
		// The App info row lies below the first screen of rows, so the list is scrolled before the
		// tap.
		steps("action_settings", "scroll");
		Host.step("tap:App info");
		final Intent settings = shadowOf(main).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
		assertEquals("package:" + main.getPackageName(), settings.getDataString());
	}

	@Test
	public void wifiOnlyDownloadsWaitInTheQueueWithoutWifi() throws Exception {
		// Wi-Fi is off under Robolectric, so with this option on the download must wait.
		steps("action_settings", "scroll", "tap:Wi-Fi");
		assertTrue(AppPreferences.isAudioDownloadByWifi(main));
		steps("back", "login", "action_audios_my_list", "press:Hidden Waltz", "tap:Download");
		final List<AudioEntry> stored = MediaRepository.listAudios(main);
		assertEquals(1, stored.size());
		assertEquals("Hidden Waltz", stored.get(0).getInfo().title);
		// The record is saved at once, but waits in the queue state and is marked to start again
		// later.
		assertEquals(DownloadState.IN_PROCESS_QUERY, stored.get(0).getState());
		assertTrue(stored.get(0).isMarkedForRestart());
		// File.list returns null when the folder does not exist, so both a missing folder and an
		// empty one show that no file was written.
		final String[] files = new File(AppPreferences.getAudioDirectory(main)).list();
		assertTrue(files == null || files.length == 0);
	}

	@Test
	public void clearSearchHistoryAsksFirstAndClearsOnYes() throws Exception {
		// A search stores its query, so the history holds exactly one entry.
		steps("login", "search:Night");
		assertEquals(1, historySize());
		steps("action_settings", "tap:Clear search history");
		assertEquals(main.getString(R.string.settings_search_history_clear_confirm), dialogText().trim());
		// "No" keeps the settings screen on top and the history untouched.
		steps("tap:No");
		assertEquals(SettingsActivity.class, Host.activities.peek().getClass());
		// "Yes" clears the history and closes settings, which leaves main on top.
		steps("tap:Clear search history", "tap:Yes");
		assertEquals(main, Host.activities.peek());
		assertEquals(0, historySize());
	}

	@Test
	public void deleteDownloadedFilesClearsBothFoldersAndTheList() throws Exception {
		// Two tracks and one video are put by hand; the restart's scan lists them, and the audio
		// list shows only the two tracks.
		steps("put:tone-a.mp3", "put:tone-e.mp3", "put:clip.mp4", "restart", "idle", "tap:Later", "action_audios_downloaded");
		main = (MainActivity) Host.activities.getLast();
		assertEquals(2, rows().size());
		steps("action_settings", "scroll", "tap:Delete downloaded files");
		assertEquals(main.getString(R.string.settings_downloads_clear_confirm), dialogText().trim());
		// "idle" lets the deletion finish before the folders and records are checked.
		steps("tap:Yes", "idle");
		// Both folders must still exist, since list() would return null for a missing one and the
		// length call would fail.
		assertEquals(0, new File(AppPreferences.getAudioDirectory(main)).list().length);
		assertEquals(0, new File(AppPreferences.getVideoDirectory(main)).list().length);
		assertEquals(0, MediaRepository.listAudios(main).size());
		assertEquals(0, MediaRepository.listVideos(main).size());
		steps("action_audios_downloaded");
		assertEquals(0, rows().size());
	}

	@Test
	public void filesPutByHandAreListedWithTheirTagsAndRemovedOnesDisappear() throws Exception {
		// Each restart rescans the folder, and "Later" dismisses the launch prompt before the list
		// opens.
		steps("put:tone-a.mp3", "put:tone-e.mp3", "restart", "idle", "tap:Later", "action_audios_downloaded");
		main = (MainActivity) Host.activities.getLast();
		assertEquals(Arrays.asList("Stand-in Tones - E 660", "Stand-in Tones - A 440"), rows());
		// Removing a file and restarting drops its record, leaving only the other track.
		steps("remove:tone-a.mp3", "restart", "idle", "tap:Later", "action_audios_downloaded");
		main = (MainActivity) Host.activities.getLast();
		assertEquals(Arrays.asList("Stand-in Tones - E 660"), rows());
	}

	@Test
	public void scanKeepsKnownFilesDropsGoneOnesAndReadsNewOnes() throws Exception {
		// The scanned folder is whatever start configured, read back from the preferences.
		final File dir = new File(AppPreferences.getAudioDirectory(main));
		// A track downloaded by the app, whose record holds the server's names, and one whose file is gone.
		final File kept = copy("tone-a.mp3", dir);
		final AudioEntry downloaded = entry(7, "Server Artist", "Server Title", kept);
		final AudioEntry gone = entry(8, "Gone", "Gone", new File(dir, "gone.mp3"));
		// A track with no record and a text file are added: the scan should record the track and
		// leave the text file out.
		copy("silence.mp3", dir);
		new FileOutputStream(new File(dir, "notes.txt")).close();
		steps("restart", "idle", "tap:Later");

		// Each record becomes "id artist - title duration state", so one list comparison covers
		// all the fields.
		final List<String> stored = new ArrayList<String>();
		for (final AudioEntry entry : MediaRepository.listAudios(main)) {
			stored.add(entry.getId() + " " + entry.getInfo().artist + " - " + entry.getInfo().title + " "
					+ entry.getInfo().duration + " " + entry.getState());
		}
		// Natural order makes the check independent of the scan's order; "-" (0x2D) sorts before
		// "7" (0x37), so the new track comes first.
		stored.sort(null);
		// The new track gets the negative byte sum of its name and the tags and duration from the
		// file, while the known file keeps id 7, the record's names and the record's duration of
		// 0.
		assertEquals(Arrays.asList("-" + sum("silence.mp3") + " Stand-in Tones - Silence 2 DOWNLOADED",
				"7 Server Artist - Server Title 0 DOWNLOADED"), stored);
		// The record whose file is gone is dropped from the cache, while the kept one still points
		// at its file.
		assertNull(AudioCache.getInstance(main).findByInfo(gone.getInfo()));
		assertEquals(downloaded.getPath(), AudioCache.getInstance(main).findByInfo(downloaded.getInfo()).getPath());

		// A folder that cannot be listed ends the scan with no error.
		AppPreferences.setAudioDirectory(new File(dir, "missing").getPath(), main);
		steps("restart", "idle", "tap:Later");
		// The last toast, if any, must not be the scan error.
		assertFalse(main.getString(R.string.audio_directory_scan_error).equals(Host.toast()));
	}

	/** Runs each step and lets the app settle after it. */
	private static void steps(final String... steps) throws Exception {
		// Each step is followed by a settle, so the next step sees the result of the one before.
		for (final String step : steps) {
			Host.step(step);
			Host.settle(10000);
		}
	}

	/**
	 * try-with-resources closes the cursor after the count is read, so repeated calls leave no
	 * open cursors.
	 */
	private int historySize() {
		try (Cursor requests = SearchHistory.getInstance(main).searchRequests("")) {
			return requests.getCount();
		}
	}

	/** The summary of the settings row with this key. */
	private static String summary(final String key) {
		// The activity on top must be SettingsActivity, or the cast fails; String.valueOf turns a
		// null summary into the text "null" rather than throwing.
		return String.valueOf(((SettingsActivity) Host.activities.peek()).findPreference(key).getSummary());
	}

	private static String dialogText() {
		// A null dialog fails the instanceof check, so with no alert the method returns "" and the
		// callers' comparisons fail with a readable value.
		final Dialog dialog = Host.dialog();
		return dialog instanceof AlertDialog ? String.valueOf(
				((TextView) dialog.findViewById(android.R.id.message)).getText()) : "";
	}

	/** "artist - title" of each row of the shown audio list. */
	private List<String> rows() {
		// Items of any type other than AudioItem are skipped, so only track rows are counted.
		final List<String> rows = new ArrayList<String>();
		for (int i = 0; i < main.audioListView.getAdapter().getCount(); i++) {
			final Object item = main.audioListView.getAdapter().getItem(i);
			if (item instanceof AudioItem) {
				rows.add(((AudioItem) item).getAudio().artist + " - " + ((AudioItem) item).getAudio().title);
			}
		}
		return rows;
	}

	/**
	 * Returns the first row with exactly this title and fails the test by name when none is found.
	 */
	private AudioItem row(final String title) {
		for (int i = 0; i < main.audioListView.getAdapter().getCount(); i++) {
			final Object item = main.audioListView.getAdapter().getItem(i);
			if (item instanceof AudioItem && title.equals(((AudioItem) item).getAudio().title)) {
				return (AudioItem) item;
			}
		}
		throw new AssertionError("no row " + title);
	}

	/**
	 * mkdirs comes first so the copy has a folder to go into; Files.copy fails if the target
	 * already exists, so each name is copied at most once per folder.
	 */
	private static File copy(final String name, final File dir) throws Exception {
		dir.mkdirs();
		final File to = new File(dir, name);
		// The source path is relative to the working directory of the test run.
		java.nio.file.Files.copy(new File("stubs/data/media", name).toPath(), to.toPath());
		return to;
	}

	/** A downloaded track's record as the app stores it. */
	private AudioEntry entry(final long id, final String artist, final String title, final File file) throws Exception {
		final com.api.client.model.MediaItem info = new com.api.client.model.MediaItem();
		info.id = id;
		info.artist = artist;
		info.title = title;
		final AudioEntry entry = new AudioEntry(info, file);
		entry.setState(DownloadState.DOWNLOADED);
		MediaRepository.saveAudio(entry, main);
		return entry;
	}

	/**
	 * Adds the name's bytes in the platform charset; for "ab" that is 97 + 98 = 195, and the scan
	 * test expects the new file's id to be the negative of this sum.
	 */
	private static long sum(final String name) {
		long sum = 0;
		for (final byte b : name.getBytes()) {
			sum += b;
		}
		return sum;
	}
}
