/*
 * Drives the main screen through named text steps given to Host and, after each step, checks the
 * built-in MediaPlayer, the player bar, the list rows, the notification and the toasts. setUp
 * records the first MediaPlayer Robolectric creates into player, then starts the activity and
 * opens my audio list. Every test reads player through shadowOf, so the player checks depend on
 * setUp running first. Helpers find rows by title, read the bar's texts and button drawables, and
 * wait for the progress updates that arrive about once a second. The file-based checks first
 * download a track into the audio cache.
 */
package me.vk.mvplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import me.vk.mvplayer.data.media.audio.AudioCache;
import me.vk.mvplayer.player.AudioPlayerService;
import me.vk.mvplayer.ui.table.audio.AudioItem;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.util.DataSource;

/**
 * Playback jobs from the main screen with my audios shown: play from a row (built-in and external
 * player), the player bar and row controls, what plays at the end of a track, the notification,
 * headset and phone call pauses, and the player's errors.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlaybackTest {

	/**
	 * Drawable ids compared with what shown() reports: the play button shows PLAY while paused or
	 * stopped and PAUSE while playing.
	 */
	private static final int PLAY = R.drawable.play_default_button_selector;
	private static final int PAUSE = R.drawable.pause_default_button_selector;

	private MainActivity main;
	/** The MediaPlayer that AudioPlayerService creates. */
	private MediaPlayer player;

	@Before
	public void setUp() throws Exception {
		// Keeps only the first MediaPlayer created, because later creations leave the field
		// unchanged. JUnit makes a new test instance per method, so player starts null in each
		// test.
		ShadowMediaPlayer.setCreateListener((created, shadow) -> player = player == null ? created : player);
		main = Host.start();
		steps("tap:Later", "login", "action_audios_my_list");
	}

	@After
	public void tearDown() {
		Host.stop();
	}

	@Test
	public void playsTheStreamOrTheDownloadedFileWithTheBuiltInPlayer() throws Exception {
		steps("play:Hidden Waltz", "wait:1500");
		assertEquals(DataSource.toDataSource(row("Hidden Waltz").getAudio().url), shadowOf(player).getDataSource());
		assertTrue(player.isPlaying());
		assertEquals("Silver Tram - Hidden Waltz", barText(R.id.infoTextView));
		assertEquals(PAUSE, shown(rowButton("Hidden Waltz")));
		assertEquals(PAUSE, shown(barButton()));
		// The check polls because the bar's times change only on the service's progress ticks; the
		// pair is current time, then time left.
		assertEquals("0:01 0:02", ticked(() -> barText(R.id.currentTimeTexView) + " " + barText(R.id.leftTimeTextView), "0:01 0:02"));

		// After the download the cache holds a file, so the next play must use the local path
		// instead of the stream URL.
		final String path = download("Paper Garden");
		steps("play:Paper Garden", "wait:500");
		assertTrue(new File(path).exists());
		assertEquals(DataSource.toDataSource(path), shadowOf(player).getDataSource());
		assertTrue(player.isPlaying());
		assertEquals("Lev Arkin - Paper Garden", barText(R.id.infoTextView));
	}

	@Test
	public void externalPlayerGetsTheStreamOrTheFileAndAMissingFileStartsARescan() throws Exception {
		final File file = new File(download("Paper Garden"));
		// Setting currentAudioPlayer to "1" makes a row's play start an ACTION_VIEW activity
		// instead of using the built-in player.
		PreferenceManager.getDefaultSharedPreferences(main).edit().putString("currentAudioPlayer", "1").commit();

		Host.step("play:Hidden Waltz");
		Intent view = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(row("Hidden Waltz").getAudio().url, view.getDataString());

		Host.step("play:Paper Garden");
		view = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(android.net.Uri.fromFile(file), view.getData());
		assertEquals("audio/*", view.getType());

		// With the file deleted, no activity starts. The test then expects a toast with the title,
		// the artist and the no-file error, no cache entry, and no data source set on the built-in
		// player.
		assertTrue(file.delete());
		Host.step("play:Paper Garden");
		assertNull(shadowOf(main).getNextStartedActivity());
		Host.settle(10000);
		assertEquals("Paper Garden - Lev Arkin\n" + main.getString(R.string.audio_no_file_error), Host.toast());
		assertNull(AudioCache.getInstance(main).findByInfo(row("Paper Garden").getAudio()));
		assertNull(shadowOf(player).getDataSource());
	}

	@Test
	public void barAndRowPauseResumeSeekSkipAndShowTheTrack() throws Exception {
		// Pausing from the bar must also switch the row's button to PLAY, so both controls stay in
		// step.
		steps("play:Hidden Waltz", "wait:1000", "bar:Play or pause");
		assertFalse(player.isPlaying());
		assertEquals(PLAY, shown(barButton()));
		assertEquals(PLAY, shown(rowButton("Hidden Waltz")));
		steps("bar:Play or pause");
		assertTrue(player.isPlaying());
		assertEquals(PAUSE, shown(rowButton("Hidden Waltz")));

		// Tapping the current row's own button toggles between pause and resume rather than
		// restarting the track.
		steps("play:Hidden Waltz");
		assertFalse(player.isPlaying());
		assertEquals(PLAY, shown(barButton()));
		steps("play:Hidden Waltz");
		assertTrue(player.isPlaying());
		assertEquals(PAUSE, shown(barButton()));

		// The asserts imply a 4000 ms track: 50% gives 2000 ms and 75% gives 3000 ms, each within
		// 50 ms.
		steps("barseek:50");
		assertEquals(2000, player.getCurrentPosition(), 50);
		steps("seek:75");
		assertEquals(3000, player.getCurrentPosition(), 50);

		// Next track moves to the following row and gives the player that row's stream URL.
		steps("bar:Next track");
		assertEquals("Lev Arkin - Paper Garden", barText(R.id.infoTextView));
		assertEquals(DataSource.toDataSource(row("Paper Garden").getAudio().url), shadowOf(player).getDataSource());
		steps("bar:Previous track", "wait:100");
		assertEquals("Silver Tram - Hidden Waltz", barText(R.id.infoTextView));
		assertTrue(player.isPlaying());

		steps("bar:Track actions");
		assertTrue(dialogText().contains("Silver Tram - Hidden Waltz"));
	}

	@Test
	public void trackEndPlaysRepeatBeforeShuffleBeforeNext() throws Exception {
		// 4500 ms outlasts the 4 s track, so the end of Hidden Waltz moves playback on to Paper
		// Garden.
		steps("play:Hidden Waltz", "wait:4500");
		assertEquals("Lev Arkin - Paper Garden", barText(R.id.infoTextView));

		// With both modes set, repeat takes precedence: after another track end, Paper Garden is
		// playing again.
		steps("bar:Repeat", "bar:Shuffle");
		assertTrue(AppPreferences.isAudioPlayerRepeat(main));
		assertTrue(AppPreferences.isAudioPlayerShuffle(main));
		steps("wait:4500");
		assertEquals("Lev Arkin - Paper Garden", barText(R.id.infoTextView));
		assertTrue(player.isPlaying());

		steps("bar:Repeat");
		assertFalse(AppPreferences.isAudioPlayerRepeat(main));
		boolean inOrder = true;
		// With only shuffle on, three track ends are checked. Each must change the track, and
		// inOrder stays true only if every change matched the row after the ended one.
		for (int i = 0; i < 3; i++) {
			final String ended = barText(R.id.infoTextView);
			// This is read before the wait, from the id of the track still playing, so it names
			// the row that plain next-track order would choose.
			final AudioItem next = main.audioListView.getNextRow(main.audioPlayerConnection.currentAudio.getId());
			steps("wait:4500");
			assertNotEquals(ended, barText(R.id.infoTextView));
			inOrder &= barText(R.id.infoTextView).equals(next.getAudio().artist + " - " + next.getAudio().title);
		}
		assertFalse("shuffle plays a random track, not the next one", inOrder);
	}

	@Test
	public void notificationShowsTheTrackWhilePlayingAndOpensTheMainScreen() throws Exception {
		steps("play:Hidden Waltz", "wait:1500");
		// The text is the bitrate, then elapsed/total time. With a bitrate of 128, one second into
		// the 4 s track it reads 128 kbps | 0:01/0:04.
		final String text = row("Hidden Waltz").getAudio().bitrate + " kbps | 0:01/0:04";
		assertEquals(text, ticked(() -> notification().extras.getCharSequence(Notification.EXTRA_TEXT).toString(), text));
		final Notification shown = notification();
		assertEquals("Silver Tram - Hidden Waltz", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		// The content intent's saved Intent must target MainActivity with only
		// FLAG_ACTIVITY_REORDER_TO_FRONT set.
		final Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, tap.getFlags());

		// A pause removes the notification, and resuming posts it again.
		steps("bar:Play or pause");
		assertNull(notification());
		steps("bar:Play or pause");
		assertEquals("Silver Tram - Hidden Waltz", notification().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
	}

	@Test
	public void headsetUnplugAfterPlugAndPhoneCallPause() throws Exception {
		steps("play:Hidden Waltz", "wait:500", "unplug");
		assertTrue("an unplug without a plug before it is ignored", player.isPlaying());
		// A plug followed by an unplug pauses playback and sets the bar button back to PLAY.
		steps("plug", "unplug");
		assertFalse(player.isPlaying());
		assertEquals(PLAY, shown(barButton()));
		steps("bar:Play or pause");
		assertTrue(player.isPlaying());
		// A call pauses playback and the row button shows PLAY.
		steps("call");
		assertFalse(player.isPlaying());
		assertEquals(PLAY, shown(rowButton("Hidden Waltz")));
	}

	@Test
	public void aDestroyedPlayerServiceNoLongerHearsTheHeadsetOrCalls() throws Exception {
		// A separate service instance goes through its full create and destroy cycle while the
		// test's own service keeps running.
		Robolectric.buildService(AudioPlayerService.class).create().destroy();
		// Only the running service's receiver and call listener are left.
		assertEquals(1, shadowOf(main.getApplication()).getReceiversForIntent(new Intent(Intent.ACTION_HEADSET_PLUG)).size());
		// The shadow's listener lookup is reached by reflection with setAccessible, and it is
		// asked for call-state listeners.
		final Method listeners = ShadowTelephonyManager.class.getDeclaredMethod("getListenersForFlags", int.class);
		listeners.setAccessible(true);
		int count = 0;
		// The result is known only as an Iterable, so the listeners are counted one by one.
		for (final Object listener : (Iterable<?>) listeners.invoke(shadowOf((TelephonyManager)
				main.getSystemService(Context.TELEPHONY_SERVICE)), PhoneStateListener.LISTEN_CALL_STATE)) {
			count++;
		}
		assertEquals(1, count);
	}

	@Test
	public void playerErrorsShowTheirToastsAndAnErrorInPlaybackStops() throws Exception {
		// Every source gets 4000 ms of media, a 10 ms preparation delay, and an I/O error 1000 ms
		// in, which wait:1500 passes.
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			final ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(4000, 10);
			info.scheduleErrorAtOffset(1000, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
			return info;
		});
		steps("play:Hidden Waltz", "wait:1500");
		assertEquals(main.getString(R.string.audio_play_error), Host.toast());
		// After a playback error the bar's track text is empty, its button shows PLAY and no
		// notification remains.
		assertEquals("", barText(R.id.infoTextView));
		assertEquals(PLAY, shown(barButton()));
		assertNull(notification());

		// addException makes setting that URL as the data source throw, and each exception type
		// must give its own toast.
		ShadowMediaPlayer.addException(DataSource.toDataSource(row("Paper Garden").getAudio().url), new IllegalArgumentException());
		steps("play:Paper Garden");
		assertEquals(main.getString(R.string.audio_play_illegalargument_error), Host.toast());
		ShadowMediaPlayer.addException(DataSource.toDataSource(row("Endless River").getAudio().url), new RuntimeException());
		steps("play:Endless River");
		assertEquals(main.getString(R.string.audio_play_unknown_error), Host.toast());
		ShadowMediaPlayer.addException(DataSource.toDataSource(row("Hidden Waltz").getAudio().url), new IOException());
		steps("play:Paper Sky");
		assertEquals(main.getString(R.string.audio_play_error), Host.toast());
	}

	/**
	 * Each step runs through Host and is followed by Host.settle(10000) before the next step
	 * starts, so steps take effect in order.
	 */
	private static void steps(final String... steps) throws Exception {
		for (final String step : steps) {
			Host.step(step);
			Host.settle(10000);
		}
	}

	/**
	 * What shown gives once the service's progress thread, which polls the player each second of
	 * real time, has shown it (at most 5 s).
	 */
	private static String ticked(final java.util.function.Supplier<String> shown, final String expected) throws Exception {
		// At most 25 rounds of 200 ms sleep, which is the 5 s limit.
		for (int i = 0; i < 25 && !expected.equals(shown.get()); i++) {
			Thread.sleep(200);
			Host.settle(1000);
		}
		// The last value is returned even after a timeout, so the caller's assertEquals reports
		// what was actually shown.
		return shown.get();
	}

	/** Downloads the track from its actions dialog and returns the file's path. */
	private String download(final String title) throws Exception {
		steps("press:" + title, "tap:Download");
		// The loop tries the cache up to 20 times. If the track is still not there, findByInfo
		// returns null and getPath throws NullPointerException.
		for (int i = 0; i < 20 && AudioCache.getInstance(main).findByInfo(row(title).getAudio()) == null; i++) {
			Host.settle(1000);
		}
		return AudioCache.getInstance(main).findByInfo(row(title).getAudio()).getPath();
	}

	private AudioItem row(final String title) {
		// This searches the adapter's items, so the row need not be on screen; items that are not
		// AudioItem are skipped.
		for (int i = 0; i < main.audioListView.getCount(); i++) {
			final Object item = main.audioListView.getItemAtPosition(i);
			if (item instanceof AudioItem && title.equals(((AudioItem) item).getAudio().title)) {
				return (AudioItem) item;
			}
		}
		throw new AssertionError("no row " + title);
	}

	/** The play button of the shown row with that title. */
	private ImageButton rowButton(final String title) {
		// Only laid-out children are searched, so the row must currently be visible.
		for (int i = 0; i < main.audioListView.getChildCount(); i++) {
			final View view = main.audioListView.getChildAt(i);
			final TextView titleView = (TextView) view.findViewById(R.id.titleTextView);
			if (titleView != null && title.equals(titleView.getText().toString())) {
				return (ImageButton) view.findViewById(R.id.playButton);
			}
		}
		throw new AssertionError("no shown row " + title);
	}

	private ImageButton barButton() {
		// Rows use the same playButton id, so the search stays inside audioPlayerView to get the
		// bar's button.
		return (ImageButton) main.audioPlayerView.findViewById(R.id.playButton);
	}

	private String barText(final int id) {
		return ((TextView) main.audioPlayerView.findViewById(id)).getText().toString();
	}

	/** The drawable resource an image button shows. */
	private static int shown(final ImageButton button) {
		// The id the drawable was created from is compared with the PLAY and PAUSE selector ids.
		return shadowOf(button.getDrawable()).getCreatedFromResId();
	}

	private Notification notification() {
		// Returns the notification posted with id 8344, or null when none is shown, as after a
		// pause.
		return shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(8344);
	}

	private static String dialogText() {
		final StringBuilder text = new StringBuilder();
		// Host.dialog's whole window is walked from its decor view.
		texts(Host.dialog().getWindow().getDecorView(), text);
		return text.toString();
	}

	private static void texts(final View view, final StringBuilder out) {
		// Each TextView, buttons included since Button extends TextView, is appended depth-first
		// with '|' after its text.
		if (view instanceof TextView) {
			out.append(((TextView) view).getText()).append('|');
		}
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				texts(((android.view.ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
