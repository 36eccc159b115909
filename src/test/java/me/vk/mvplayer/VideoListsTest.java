/*
 * Exercises the video lists through the menu steps and VideoListController against the server that
 * Host runs: page sizes and paging on scroll, filtering, the footer's Retry and Load more, error
 * toasts, and playing a row either from its downloaded file or by its URL. start seeds one
 * downloaded video, a 1024-byte file in a per-test folder plus its DOWNLOADED record, before the
 * launch and login. step, show and answer each end with settle, which keeps calling Host.settle
 * while main.responsePending and gives up after ten seconds, so assertions see the finished page.
 * rows and footer read the list's adapter and its loader view.
 */
package me.vk.mvplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import com.vk.api.model.DownloadRequest;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import me.vk.mvplayer.data.DownloadState;
import me.vk.mvplayer.data.media.MediaRepository;
import me.vk.mvplayer.data.media.video.VideoCache;
import me.vk.mvplayer.data.media.video.VideoEntry;
import me.vk.mvplayer.ui.table.video.VideoItem;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The video lists (my videos, videos with me, a friend's, a group's, the walls, search, the
 * downloaded videos), their paging, retry and error toasts, and playing a video from its row.
 */
@RunWith(RobolectricTestRunner.class)
// Rows are measured as on a device, so a page of rows fills more than the screen.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VideoListsTest {

	private MainActivity main;
	/** The downloaded "Last City (video)" (the first of my videos), as the video download stores it. */
	private File downloaded;

	/**
	 * The record is saved before Host.start, so the activity starts with one known downloaded
	 * video: id 456241001, which is also the first of my videos.
	 */
	@Before
	public void start() throws Exception {
		// VideoCache keeps the context it was first made with; each test has a new application.
		final Field cache = VideoCache.class.getDeclaredField("instance");
		cache.setAccessible(true);
		// Clearing the static singleton makes the next getInstance call build a cache around this
		// test's application.
		cache.set(null, null);
		final File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Video");
		dir.mkdirs();
		// commit stores the folder synchronously, before the launch reads it.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("videoDirectory", dir.getPath()).commit();
		downloaded = new File(dir, "Last City (video).mp4");
		// A kilobyte of zeros is enough for a file that only needs to exist.
		try (FileOutputStream out = new FileOutputStream(downloaded)) {
			out.write(new byte[1024]);
		}
		final DownloadRequest info = new DownloadRequest();
		info.id = 456241001;
		info.ownerId = 1;
		info.title = "Last City (video)";
		final VideoEntry entry = new VideoEntry(info, downloaded);
		entry.setState(DownloadState.DOWNLOADED);
		MediaRepository.saveVideo(entry, RuntimeEnvironment.getApplication());

		// "Later" dismisses the launch prompt and "login" starts the session; the final settle
		// lets both finish before the first test step.
		main = Host.start();
		Host.step("tap:Later");
		Host.step("login");
		Host.settle(5000);
	}

	@After
	public void stop() {
		Host.stop();
	}

	@Test
	public void myVideosPageByThirtyOnScrollAndOnLoadMoreWhileFiltered() throws Exception {
		step("action_videos_my_list");
		assertEquals("My videos", main.getTitle());
		// The first page holds 30 rows; one scroll brings the remaining 15, and a second scroll
		// adds none, since 45 is the whole list.
		assertEquals(30, rows().size());
		assertEquals("Last City (video)", rows().get(0));
		step("scroll");
		assertEquals(45, rows().size());
		assertEquals("Broken Fire (video)", rows().get(30));
		step("scroll");
		assertEquals(45, rows().size());

		// A typed filter stops paging at the end of the list; the footer offers "Load more" instead.
		step("action_videos_my_list");
		// With a typed filter only matching rows show, so the rows on screen no longer reflect how
		// many pages have loaded.
		step("type:window");
		assertEquals(Arrays.asList("Northern Window (video)"), rows());
		step("scroll");
		assertEquals("Load more", footer());
		step("tap:Load more");
		// "Load more" fetches the next page and the filter keeps two more matches from it.
		assertEquals(Arrays.asList("Northern Window (video)", "Wild Window (video)", "Summer Window (video)"), rows());
		// Clearing the filter shows every loaded row again: all 45.
		step("type:");
		assertEquals(45, rows().size());
	}

	@Test
	public void videosWithMe() throws Exception {
		step("action_videos_with_me");
		assertEquals("Videos with me", main.getTitle());
		assertEquals(30, rows().size());
		assertEquals("Crystal Light (video)", rows().get(0));
		step("scroll");
		// 38 videos in all: a page of 30 plus 8 more.
		assertEquals(38, rows().size());
		assertEquals("Night Road (video)", rows().get(37));
	}

	@Test
	public void aFriendsVideosAndVideosWithAFriend() throws Exception {
		// The friend picker offers two lists for Maria: her videos ("List") and the videos she
		// appears in ("Videos with").
		step("action_videos_my_friends");
		step("tap:Maria");
		step("tap:List");
		assertEquals("Maria Smirnova", main.getTitle());
		assertEquals(30, rows().size());
		assertEquals("Crystal Light (video)", rows().get(0));
		step("scroll");
		// 35 in all: 30 plus 5.
		assertEquals(35, rows().size());

		step("action_videos_my_friends");
		step("tap:Maria");
		step("tap:Videos with");
		assertEquals("Maria Smirnova", main.getTitle());
		assertEquals(Arrays.asList("Endless Letter (video)", "Night Harbour (video)", "Night Road (video)",
				"Northern Echo (video)", "Endless Light (video)"), rows());
	}

	@Test
	public void aGroupsVideos() throws Exception {
		step("action_videos_my_groups");
		step("tap:Jazz");
		step("tap:List");
		assertEquals("Jazz Club", main.getTitle());
		assertEquals(30, rows().size());
		assertEquals("Silent Song (video)", rows().get(0));
		step("scroll");
		assertEquals(40, rows().size());
		assertEquals("Morning Window (video)", rows().get(30));
	}

	@Test
	public void wallVideosLoadWhenAPickersResultAsksForThem() throws Exception {
		step("action_videos_my_friends");
		// A user wall is asked for by the user picker's result type, with the user's id and name
		// as extras.
		answer(new Intent().putExtra("result", UserRequestType.GET_VIDEOS_WALL).putExtra("user_id", 2L)
				.putExtra("user_name", "Maria").putExtra("user_surname", "Smirnova"));
		assertEquals("Wall: Maria Smirnova", main.getTitle());
		// Wall pages hold 50 rows, not 30; the second page adds 10 for a total of 60.
		assertEquals(50, rows().size());
		assertEquals("Paper Road (video)", rows().get(0));
		step("scroll");
		assertEquals(60, rows().size());
		assertEquals("Broken Fire (video)", rows().get(50));

		step("action_videos_my_groups");
		// A group wall uses the media request type with the group's id and name; its 10 videos fit
		// on one page.
		answer(new Intent().putExtra("result", MediaRequestType.GET_VIDEOS_WALL).putExtra("group_id", 10L)
				.putExtra("group_name", "Jazz Club"));
		assertEquals("Wall: Jazz Club", main.getTitle());
		assertEquals(10, rows().size());
		assertEquals("Silent City (video)", rows().get(0));
	}

	@Test
	public void searchVideosAndFilterTheResults() throws Exception {
		step("action_videos_my_list");
		step("search:light");
		assertEquals("Search: light", main.getTitle());
		// The search itself finds ten matches; the typed filter then narrows what is shown without
		// a new request.
		assertEquals(10, rows().size());
		for (final String row : rows()) {
			assertTrue(row, row.contains("Light"));
		}
		step("type:crystal");
		assertEquals(Arrays.asList("Crystal Light (video)"), rows());
		step("type:");
		assertEquals(10, rows().size());
	}

	@Test
	public void playOpensTheDownloadedFileOrTheUrlAndAMissingFileStartsTheRescan() throws Exception {
		step("action_videos_my_list");
		// A row with no downloaded file opens its URL on the server.
		Host.step("play:Velvet Rain");
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Host.server.getUrl() + "/media/video.html", intent.getDataString());

		Host.step("play:Last City");
		intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(downloaded.getPath(), intent.getData().getPath());
		assertEquals("video/*", intent.getType());

		// Deleting the file makes the record point at nothing, so playing it shows the toast
		// instead of starting an activity.
		downloaded.delete();
		Host.step("play:Last City");
		assertNull(shadowOf(main).getNextStartedActivity());
		assertEquals("Last City (video)\nThe file was not found. The folders are being scanned again.", Host.toast());
		// The rescan drops the video from the downloaded ones, so its row opens its URL then.
		final long end = System.currentTimeMillis() + 10000;
		// Waits, for at most ten seconds, until the rescan has emptied the cache, then settles
		// once more before the row is played again.
		while (!VideoCache.getInstance(main).getEntries().isEmpty() && System.currentTimeMillis() < end) {
			Host.settle(1000);
		}
		Host.settle(5000);
		Host.step("play:Last City");
		assertEquals(Host.server.getUrl() + "/media/video.html", shadowOf(main).getNextStartedActivity().getDataString());
	}

	@Test
	public void aListedVideosFileThatTheScanFindsTakesTheVideosId() throws Exception {
		// The scan gives the file the name's checksum, a negative id.
		Files.copy(downloaded.toPath(), new File(downloaded.getParentFile(), "Velvet Rain (video).mp4").toPath());
		// run() executes the scan on this thread, so the record exists before the list is opened.
		new ScanVideoDirectoryTask(main.directoryScanner).run();
		step("action_videos_my_list");
		// The scanned file takes the listed video's id 456241002 instead of a negative one, both
		// in the list row and in the stored record.
		assertEquals("Velvet Rain (video)", main.videoListView.findItem(456241002).getVideo().title);
		assertEquals(456241002, MediaRepository.loadVideo(456241002, main).getId());
	}

	@Test
	public void theLaunchOptionShowsTheDownloadedVideos() throws Exception {
		// The option is stored as its value turned into a string.
		PreferenceManager.getDefaultSharedPreferences(main).edit()
				.putString("currentLaunchOption", "" + LaunchOption.SHOW_DOWNLOADED_VIDEOS.getValue()).commit();
		step("restart");
		main = (MainActivity) Host.activities.getLast();
		assertEquals("Downloaded videos", main.getTitle());
		assertEquals(Arrays.asList("Last City (video)"), rows());
		// The downloaded list does not page, so its footer stays hidden.
		assertEquals("", footer());
	}

	@Test
	public void aBusyListARefusedTokenAndABrokenAnswerShowTheirToastsOnEveryList() throws Exception {
		// A list asked for while a page of another is on its way is turned away.
		show(() -> {
			main.videoListController.showMyVideos();
			main.videoListController.showVideosWithMe();
		});
		assertEquals("Please wait, the previous request is still running.", Host.toast());
		// The refused list changes nothing: the title and the 30 rows are still those of my
		// videos.
		assertEquals("My videos", main.getTitle());
		assertEquals(30, rows().size());

		// A null token makes the server refuse the user; every list then empties and hides its
		// footer.
		step("serve:tokens.demo-token-ivan=null");
		for (final Runnable list : lists()) {
			show(list);
			assertEquals("Authorization failed. Please log in again.", Host.toast());
			assertEquals(0, rows().size());
			assertEquals("", footer());
		}
		// The token is restored first, so the next failure comes only from the missing videos.
		step("serve:tokens.demo-token-ivan=1");
		step("serve:videos=null");
		for (final Runnable list : lists()) {
			show(list);
			assertEquals("Could not load the videos.", Host.toast());
			assertEquals("", footer());
		}
	}

	@Test
	public void withoutNetworkEveryListOffersARetryOfThePageThatFailed() throws Exception {
		// The first-page sizes follow the order of lists(): my 30, with me 30, the friend's 30,
		// her wall 50, with her 5, the group's 30, its wall 10, and the search 10.
		final int[] firstPages = { 30, 30, 30, 50, 5, 30, 10, 10 };
		for (int i = 0; i < firstPages.length; i++) {
			// Offline, each list fails with the network toast and offers Retry; back online, Retry
			// must load the same first page.
			step("offline");
			show(lists().get(i));
			assertEquals("Network error. Check the connection and try again.", Host.toast());
			assertEquals("Retry", footer());
			step("online");
			step("tap:Retry");
			assertEquals(firstPages[i], rows().size());
		}

		step("action_videos_my_list");
		// A failed second page also shows Retry, and the 30 rows already loaded stay.
		step("offline");
		step("scroll");
		assertEquals("Retry", footer());
		step("online");
		// The footer is below the rows on the screen: its button is clicked as a tap would.
		main.videoListView.getLoaderView().findViewById(R.id.retryButton).performClick();
		settle();
		// Retry loads only the page that failed: 15 rows after the first 30.
		assertEquals(45, rows().size());
		assertEquals("Broken Fire (video)", rows().get(30));
	}

	/** Every video list that a menu item or a picker's result shows. */
	private List<Runnable> lists() {
		// The order of these entries is the order the retry test's page sizes expect.
		final VideoListController videos = main.videoListController;
		return Arrays.asList(
				() -> videos.showMyVideos(),
				() -> videos.showVideosWithMe(),
				() -> videos.showUserVideos("Maria Smirnova", 2),
				() -> videos.showWallVideos("Maria Smirnova", 2),
				() -> videos.showVideosWithUser("Maria Smirnova", 2),
				() -> videos.showGroupVideos("Jazz Club", 10),
				() -> videos.showGroupWall("Jazz Club", 10),
				() -> videos.showSearchResults("light"));
	}

	private void show(final Runnable list) throws Exception {
		// Clearing earlier toasts makes Host.toast report only what this list showed.
		ShadowToast.reset();
		list.run();
		settle();
	}

	private void step(final String step) throws Exception {
		Host.step(step);
		settle();
	}

	/** Until the page asked for is in (or has failed), at most 10 s. */
	private void settle() throws Exception {
		// do/while settles at least once, even when no request is pending yet.
		final long end = System.currentTimeMillis() + 10000;
		do {
			Host.settle(10000);
		} while (main.responsePending && System.currentTimeMillis() < end);
	}

	/** The picker on top returns the result, as its select listeners do. */
	private void answer(final Intent result) throws Exception {
		// The picker on top must be the one the last step opened; setting its result before
		// finishing hands that result back to main.
		final Activity picker = Host.activities.peek();
		picker.setResult(Activity.RESULT_OK, result);
		picker.finish();
		settle();
	}

	/** The titles of the rows the video list shows. */
	private List<String> rows() {
		final List<String> titles = new ArrayList<String>();
		final ListAdapter adapter = main.videoListView.getAdapter();
		// Only VideoItem entries are titles; other adapter items are skipped.
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getItem(i) instanceof VideoItem) {
				titles.add(((VideoItem) adapter.getItem(i)).getVideo().title);
			}
		}
		return titles;
	}

	/** The footer's button ("Retry", "Load more"), "loading", or "" while it is hidden. */
	private String footer() {
		// The buttons are checked through their parents' visibility; Retry is checked first, and a
		// visible loader showing neither button counts as "loading".
		final View loader = main.videoListView.getLoaderView();
		if (loader.getVisibility() != View.VISIBLE) {
			return "";
		}
		for (final int id : new int[] { R.id.retryButton, R.id.moreButton }) {
			final Button button = (Button) loader.findViewById(id);
			if (((View) button.getParent()).getVisibility() == View.VISIBLE) {
				return button.getText().toString();
			}
		}
		return "loading";
	}
}
