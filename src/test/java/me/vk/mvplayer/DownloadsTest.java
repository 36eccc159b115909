/*
 * Checks the track actions and the downloads end to end: the actions dialog, my-audios changes on
 * the ApiServer that Host runs, and audio and video files written to the folders AppPreferences
 * names. Every test signs in and opens "my audios" first, so rows() reads those rows from
 * main.audioListView. Downloads run on the download service's worker thread; steps gives each step
 * up to 10 s, and Host.settle keeps looping while that worker is busy, so the asserts see finished
 * files. The results are compared against the files in stubs/data/media, the rows' DownloadState,
 * MediaRepository's entries, the notification read by notification(), the toasts and the menu's
 * download item.
 */
package me.vk.mvplayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.ListAdapter;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import me.vk.mvplayer.data.DownloadState;
import me.vk.mvplayer.data.MediaType;
import me.vk.mvplayer.data.media.MediaRepository;
import me.vk.mvplayer.data.media.audio.AudioEntry;
import me.vk.mvplayer.data.media.video.VideoEntry;
import me.vk.mvplayer.downloader.DownloadError;
import me.vk.mvplayer.ui.table.audio.AudioItem;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The track actions and the downloads (jobs 19 to 29 and the Wi-Fi rule): the actions dialog, adding
 * and deleting in my audios, downloading audios and videos from the stand-in server, deleting the
 * file, selected rows, stopping, restarting and resuming downloads, and their error paths.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DownloadsTest {

	/**
	 * The screen from Host.start; every helper and assert reads this instance, since no test here
	 * restarts it.
	 */
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		main = Host.start();
		// Closes the dialog shown at launch, signs in and loads the signed-in user's own list,
		// which every test begins from.
		steps("tap:Later", "login", "action_audios_my_list");
	}

	@After
	public void tearDown() {
		Host.stop();
	}

	@Test
	public void longPressShowsTheTrackActionsThatPlaySearchByArtistAndShowInfo() throws Exception {
		steps("press:Night Road");
		// For the user's own track the third item deletes; a friend's track offers "Add to my
		// audios" in that place instead.
		assertEquals(Arrays.asList("Play", "Search by artist", "Delete from my audios", "Info", "Download"), items());
		steps("tap:Info");
		// Runs of whitespace become one space, so line breaks in the message do not affect the
		// prefix check.
		final String info = shadowOf((AlertDialog) Host.dialog()).getMessage().toString().replaceAll("\\s+", " ");
		assertTrue(info, info.startsWith("Artist: Echo Valley Title: Night Road Duration: 0:03 Size: 0.01 MB Bitrate: 17"));

		steps("tap:OK", "press:Night Road", "tap:Play");
		// Playing shows "artist - title" in the player bar.
		assertEquals("Echo Valley - Night Road", ((TextView) main.audioPlayerView.findViewById(R.id.infoTextView)).getText().toString());

		steps("press:Night Road", "tap:Search by artist");
		assertEquals("Echo Valley", main.searchView.getQuery().toString());
		// The search fills the search field and reloads the list; all 22 rows must have that
		// artist.
		assertEquals(22, rows().size());
		for (final AudioItem row : rows()) {
			assertEquals("Echo Valley", row.getAudio().artist);
		}
	}

	@Test
	public void addAndDeleteChangeMyAudiosOnTheServerWithTheirToasts() throws Exception {
		// Opens a friend's list, where the track is not yet among the user's own.
		steps("action_audios_my_friends", "tap:Maria", "tap:List", "press:Northern River");
		assertEquals("Add to my audios", items().get(2));
		steps("tap:Add to my audios");
		assertEquals(main.getString(R.string.audio_add_vk_success), Host.toast());
		steps("action_audios_my_list");
		// The added track comes back first in the reloaded list, with owner id 1.
		assertEquals("Northern River", rows().get(0).getAudio().title);
		assertEquals(1, rows().get(0).getAudio().ownerId);

		steps("press:Northern River", "tap:Delete from my audios");
		assertEquals(main.getString(R.string.audio_delete_vk_success), Host.toast());
		steps("action_audios_my_list");
		// After the delete, the reloaded list no longer starts with that track.
		assertNotEquals("Northern River", rows().get(0).getAudio().title);
	}

	@Test
	public void addAndDeleteErrorsShowTheirToasts() throws Exception {
		// "offline" stops the server, so the add fails with the network error toast.
		steps("action_audios_my_friends", "tap:Maria", "tap:List", "offline", "press:Northern River", "tap:Add to my audios");
		assertEquals(main.getString(R.string.network_error), Host.toast());
		// Removing the signed-in token from the server's data makes the next call fail
		// authorization.
		steps("online", "serve:tokens.demo-token-ivan=null", "press:Northern River", "tap:Add to my audios");
		assertEquals(main.getString(R.string.api_authorization_error), Host.toast());

		// The list keeps a deleted track, and the server refuses to delete it again.
		steps("serve:tokens.demo-token-ivan=1", "action_audios_my_list", "press:Night Road", "tap:Delete from my audios",
				"press:Night Road", "tap:Delete from my audios");
		// The first delete succeeds; the second, on the row the list kept, shows the error toast.
		assertEquals(main.getString(R.string.audio_delete_vk_error), Host.toast());
	}

	@Test
	public void downloadFetchesTheTrackIntoTheAudioFolderAndTheDownloadedList() throws Exception {
		// The file is named "artist-title.mp3" in the audio folder and must match the source byte
		// for byte.
		steps("press:Night Road", "tap:Download");
		assertArrayEquals(media("tone-a.mp3"), Files.readAllBytes(audio("Echo Valley-Night Road.mp3").toPath()));
		assertEquals(DownloadState.DOWNLOADED, row("Night Road").getState());
		// Once the download is done, the row's position is 100.
		assertEquals(100, row("Night Road").getPosition());
		assertEquals("Echo Valley - Night Road | Download complete (1/1)", notification());
		// With nothing left queued, the item hides again.
		assertFalse(main.optionsMenuHelper.downloadItem.isVisible());

		// After the list reloads, only the downloaded row is marked.
		steps("action_audios_my_wall", "action_audios_my_list");
		assertEquals(DownloadState.DOWNLOADED, row("Night Road").getState());
		assertEquals(DownloadState.DEFAULT, row("Endless River").getState());

		steps("action_audios_downloaded");
		// The downloaded list holds only the one stored track.
		assertEquals(1, rows().size());
		assertEquals(DownloadState.DOWNLOADED, row("Night Road").getState());
		steps("press:Night Road");
		// For a stored track the fifth action is "Delete file" in place of "Download".
		assertEquals("Delete file", items().get(4));
	}

	@Test
	public void deleteFileRemovesTheFileAndItsEntry() throws Exception {
		steps("press:Night Road", "tap:Download", "press:Night Road", "tap:Delete file");
		assertFalse(audio("Echo Valley-Night Road.mp3").exists());
		assertEquals(DownloadState.DEFAULT, row("Night Road").getState());
		// Deleting the file also removes its repository entry, and the row goes back to DEFAULT.
		assertTrue(MediaRepository.listAudios(main).isEmpty());
		steps("press:Night Road");
		assertEquals("Download", items().get(4));
		steps("back", "action_audios_downloaded");
		assertTrue(rows().isEmpty());
	}

	@Test
	public void tappedRowsShowTheActionModeWhoseDownloadFetchesEveryAudioAndVideo() throws Exception {
		// A plain tap selects rows; the action mode's title shows the count and the total size.
		steps("tap:Night Road", "tap:Paper Sky");
		assertEquals("2 ( ~ 0.01 MB)", main.selectionController.actionMode.getTitle().toString());
		steps("action_query_download");
		// Starting the download closes the action mode.
		assertNull(main.selectionController.actionMode);
		assertArrayEquals(media("tone-a.mp3"), Files.readAllBytes(audio("Echo Valley-Night Road.mp3").toPath()));
		assertArrayEquals(media("tone-e.mp3"), Files.readAllBytes(audio("Brass Avenue-Paper Sky.mp3").toPath()));

		// Tapping one row starts a selection, and "add all" then selects the rest of the results,
		// 21 in all.
		steps("search:Echo Valley", "tap:Summer River", "action_query_add_all");
		assertTrue(main.selectionController.actionMode.getTitle().toString().startsWith("21 ( ~ "));
		// Every selected track is stored as downloaded, and the list loaded again shows it so.
		steps("action_query_download", "search:Echo Valley");
		// 23 entries, the 2 of the first batch plus the 21 just selected, and each one has a file
		// on disk.
		assertEquals(23, MediaRepository.listAudios(main).size());
		for (final AudioEntry entry : MediaRepository.listAudios(main)) {
			assertEquals(DownloadState.DOWNLOADED, entry.getState());
			assertTrue(new File(entry.getPath()).isFile());
		}
		for (final AudioItem row : rows()) {
			assertEquals(row.getAudio().title, DownloadState.DOWNLOADED, row.getState());
		}

		// Video rows: the best quality the server offers (mp4_360 here) goes into the video folder.
		steps("action_videos_my_list", "tap:Last City", "tap:Velvet Rain");
		// The video sizes are small enough that the total rounds to 0.00 MB.
		assertEquals("2 ( ~ 0.00 MB)", main.selectionController.actionMode.getTitle().toString());
		steps("action_query_download");
		for (final String title : new String[] {"Last City (video)", "Velvet Rain (video)"}) {
			// Each video is saved as "title.mp4" in the video folder.
			assertArrayEquals(media("clip.mp4"), Files.readAllBytes(new File(AppPreferences.getVideoDirectory(main), title + ".mp4").toPath()));
		}
		assertEquals(2, MediaRepository.listVideos(main).size());
		for (final VideoEntry entry : MediaRepository.listVideos(main)) {
			assertEquals(DownloadState.DOWNLOADED, entry.getState());
		}
	}

	@Test
	public void stopDropsPendingDownloadsAndRestartHasTheAlarmResumeThem() throws Exception {
		// With the server down the attempt fails; the entry stays queued, so the item shows.
		steps("offline", "press:Night Road", "tap:Download");
		assertEquals("Download will restart (1/1) | Could not connect to the server.", notification());
		assertTrue(main.optionsMenuHelper.downloadItem.isVisible());
		// Stopping cancels the queued download: a toast, the item hidden, the row reset and the
		// entry removed.
		steps("online", "action_download_stop");
		assertEquals(main.getString(R.string.audio_download_canceled), Host.toast());
		assertFalse(main.optionsMenuHelper.downloadItem.isVisible());
		assertEquals(DownloadState.DEFAULT, row("Night Road").getState());
		assertTrue(MediaRepository.listAudios(main).isEmpty());
		// The checker finds nothing to resume and ends its alarm.
		steps("alarm");
		// No alarm is left scheduled and no file was written.
		assertTrue(shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());
		assertFalse(audio("Echo Valley-Night Road.mp3").exists());

		// A new failed download is queued again by "restart", and the next alarm runs the checker
		// that downloads it.
		steps("offline", "press:Paper Sky", "tap:Download", "online", "action_download_restart");
		assertEquals(main.getString(R.string.audio_download_restarted), Host.toast());
		assertTrue(main.optionsMenuHelper.downloadItem.isVisible());
		steps("alarm");
		assertEquals(DownloadState.DOWNLOADED, row("Paper Sky").getState());
		assertArrayEquals(media("tone-e.mp3"), Files.readAllBytes(audio("Brass Avenue-Paper Sky.mp3").toPath()));
		assertFalse(main.optionsMenuHelper.downloadItem.isVisible());
	}

	@Test
	public void resumeContinuesThePartialFileAndAFullFileIsAlreadyDownloaded() throws Exception {
		// The offline attempt leaves a queued entry that the alarm later resumes.
		steps("offline", "press:Night Road", "tap:Download");
		// What an interrupted download left: the first half of the file.
		final byte[] whole = media("tone-a.mp3");
		try (FileOutputStream out = new FileOutputStream(audio("Echo Valley-Night Road.mp3"))) {
			// Writes the first half of the source, standing for a partial download.
			out.write(whole, 0, whole.length / 2);
		}
		steps("online", "alarm");
		// The server honours ranges unless told otherwise, so the resumed download fetches only
		// the rest and the file ends up whole.
		assertArrayEquals(whole, Files.readAllBytes(audio("Echo Valley-Night Road.mp3").toPath()));
		assertEquals(DownloadState.DOWNLOADED, row("Night Road").getState());
		assertEquals("Echo Valley - Night Road | Download complete (1/1)", notification());

		// The complete file already exists, so the download reports it and marks the row without
		// changing the bytes.
		Files.write(audio("Brass Avenue-Paper Sky.mp3").toPath(), media("tone-e.mp3"));
		steps("press:Paper Sky", "tap:Download");
		assertEquals("Brass Avenue - Paper Sky | " + main.getString(R.string.notification_download_already_exists), notification());
		assertEquals(DownloadState.DOWNLOADED, row("Paper Sky").getState());
		assertArrayEquals(media("tone-e.mp3"), Files.readAllBytes(audio("Brass Avenue-Paper Sky.mp3").toPath()));
	}

	@Test
	public void aServerThatIgnoresTheRangeSendsTheWholeFileThatReplacesThePartOnDisk() throws Exception {
		// What interrupted downloads left: the first half of each file.
		final byte[] tone = media("tone-a.mp3");
		final byte[] clip = media("clip.mp4");
		final File video = new File(AppPreferences.getVideoDirectory(main), "Last City (video).mp4");
		// audio("") is the audio folder itself; both folders are made so the partial files can be
		// written before any download has created them.
		audio("").mkdirs();
		video.getParentFile().mkdirs();
		Files.write(audio("Echo Valley-Night Road.mp3").toPath(), Arrays.copyOf(tone, tone.length / 2));
		Files.write(video.toPath(), Arrays.copyOf(clip, clip.length / 2));
		// If the full body were appended to the half, each file would be 1.5 times the source
		// length and the byte checks would fail.
		steps("serve:ranges=false", "press:Night Road", "tap:Download", "action_videos_my_list", "tap:Last City", "action_query_download");
		assertArrayEquals(tone, Files.readAllBytes(audio("Echo Valley-Night Road.mp3").toPath()));
		assertArrayEquals(clip, Files.readAllBytes(video.toPath()));
	}

	@Test
	public void wifiOnlyDefersDownloadsUntilWifiConnects() throws Exception {
		// With Wi-Fi off, the "Wi-Fi only" switch is turned on in the settings.
		steps("wifi:off", "action_settings", "scroll", "tap:Download over Wi-Fi only", "back");
		assertTrue(AppPreferences.isAudioDownloadByWifi(main));
		steps("press:Night Road", "tap:Download");
		// The download stays queued, with no file written.
		assertEquals(DownloadState.IN_PROCESS_QUERY, row("Night Road").getState());
		assertFalse(audio("Echo Valley-Night Road.mp3").exists());
		// With nothing to download the service has stopped itself.
		assertNull(main.downloadConnection.service);
		// An alarm while Wi-Fi is still off downloads nothing.
		steps("alarm");
		assertFalse(audio("Echo Valley-Night Road.mp3").exists());

		// Once Wi-Fi connects, the next alarm downloads the queued track.
		steps("wifi:on", "alarm");
		assertEquals(DownloadState.DOWNLOADED, row("Night Road").getState());
		assertArrayEquals(media("tone-a.mp3"), Files.readAllBytes(audio("Echo Valley-Night Road.mp3").toPath()));
	}

	@Test
	public void downloadErrorsKeepRestartableEntriesAndDropTheOthers() throws Exception {
		// A track gone from the server: restartable, so the entry waits and the download item shows.
		steps("press:Night Road", "tap:Delete from my audios", "press:Night Road", "tap:Download");
		assertEquals("Download will restart (1/1) | " + main.getString(R.string.notification_download_error_empty_audio), notification());
		assertTrue(main.optionsMenuHelper.downloadItem.isVisible());
		// loadAudio reads the stored entry by its id: it stays queued and marked for restart.
		final AudioEntry pending = MediaRepository.loadAudio(456239006, main);
		assertEquals(DownloadState.IN_PROCESS_QUERY, pending.getState());
		assertTrue(pending.isMarkedForRestart());

		// A folder that cannot be made: the download is cancelled, the row and the item reset.
		final File blocker = new File(main.getFilesDir(), "blocker");
		assertTrue(blocker.createNewFile());
		PreferenceManager.getDefaultSharedPreferences(main).edit().putString("audioDirectory", new File(blocker, "Music").getPath()).commit();
		steps("press:Paper Sky", "tap:Download");
		assertEquals("Download cancelled (1/1) | " + main.getString(R.string.notification_download_error_create_dir), notification());
		assertEquals(DownloadState.DEFAULT, row("Paper Sky").getState());
		assertFalse(main.optionsMenuHelper.downloadItem.isVisible());
		assertTrue(MediaRepository.listAudios(main).isEmpty());

		// The error that EnumSwitchMaps maps to its toast names the attached row's track.
		main.runOnUiThread(new HandleErrorRunnable(main.downloadConnection, DownloadError.COPYRIGHT_VIOLATION, MediaType.AUDIO));
		assertEquals("\"Brass Avenue - Paper Sky\"\n" + main.getString(R.string.audio_copyright_violation_error), Host.toast());
	}

	/**
	 * Each step gets up to 10 s to settle, because downloads run on the service's worker.
	 */
	private static void steps(final String... steps) throws Exception {
		for (final String step : steps) {
			Host.step(step);
			Host.settle(10000);
		}
	}

	/** The items of the shown list dialog. */
	private static List<String> items() {
		// Each row's text is taken with String.valueOf(adapter.getItem(i)).
		final ListAdapter adapter = ((AlertDialog) Host.dialog()).getListView().getAdapter();
		final List<String> items = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			items.add(String.valueOf(adapter.getItem(i)));
		}
		return items;
	}

	private List<AudioItem> rows() {
		final List<AudioItem> rows = new ArrayList<AudioItem>();
		for (int i = 0; i < main.audioListView.getCount(); i++) {
			// Positions that do not hold an AudioItem are skipped.
			if (main.audioListView.getItemAtPosition(i) instanceof AudioItem) {
				rows.add((AudioItem) main.audioListView.getItemAtPosition(i));
			}
		}
		return rows;
	}

	private AudioItem row(final String title) {
		for (final AudioItem row : rows()) {
			if (title.equals(row.getAudio().title)) {
				return row;
			}
		}
		// Fails the test, naming the title it could not find.
		throw new AssertionError("no row " + title);
	}

	private File audio(final String name) {
		// The audio folder comes from AppPreferences, which the "audioDirectory" preference can
		// change, as the error test does.
		return new File(AppPreferences.getAudioDirectory(main), name);
	}

	private static byte[] media(final String name) throws Exception {
		// The path is relative to the working directory the tests run in.
		return Files.readAllBytes(new File("stubs/data/media", name).toPath());
	}

	/** The download notification's title and text. */
	private String notification() {
		// The notification posted with id 8345; if none was posted, shown is null and the next
		// line throws.
		final Notification shown = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(8345);
		return shown.extras.getCharSequence(Notification.EXTRA_TITLE) + " | " + shown.extras.getCharSequence(Notification.EXTRA_TEXT);
	}
}
