package me.vk.mvplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import com.api.client.model.MediaItem;
import com.social.network.api.ApiClient;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import me.vk.mvplayer.data.media.MediaRepository;
import me.vk.mvplayer.data.media.audio.AudioCache;
import me.vk.mvplayer.data.media.audio.AudioList;
import me.vk.mvplayer.ui.table.audio.AudioItem;
import me.vk.mvplayer.ui.table.audio.AudioListView;
import me.vk.mvplayer.ui.table.group.GroupItem;
import me.vk.mvplayer.ui.table.group.GroupListView;
import me.vk.mvplayer.ui.table.user.UserItem;
import me.vk.mvplayer.ui.table.user.UserListView;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The audio list jobs (my audios and wall, a friend's and a group's list and wall, popular by genre,
 * recommended, downloaded, search) and their paging, retry and error paths, driven as a user does
 * against the stand-in API server (stubs/data/api.json).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AudioListsTest {

	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		main = Host.start();
		// Every test here starts signed in, past the start dialog.
		step("tap:Later");
		step("login");
	}

	@After
	public void tearDown() {
		Host.stop();
	}

	@Test
	public void myAudios() throws Exception {
		step("action_audios_my_list");
		assertEquals("My audios", main.getTitle());
		// Only the first page is shown: 100 rows.
		assertEquals(data("audios", "owner_id", 1, "id").subList(0, 100), ids());
		assertEquals("Silver Tram - Hidden Waltz", shown(rows().get(0)));
	}

	@Test
	public void myWallAudios() throws Exception {
		step("action_audios_my_wall");
		assertEquals("Wall: My audios", main.getTitle());
		// Wall lists take each post's audio field, and their first page is 50 rows.
		assertEquals(data("walls", "owner_id", 1, "audio").subList(0, 50), ids());
	}

	@Test
	public void friendsListAndWall() throws Exception {
		step("action_audios_my_friends");
		assertTrue(Host.activities.peek() instanceof UsersActivity);
		final UsersActivity users = (UsersActivity) Host.activities.peek();
		// Minus one for the footer row.
		assertEquals(3, users.userListView.getAdapter().getCount() - 1);
		// The next page (200 on) is empty: nothing is added twice.
		step("scroll");
		assertEquals(3, users.userListView.getAdapter().getCount() - 1);
		// The filter leaves one of the three friends.
		step("enter:ole");
		assertEquals(1, users.userListView.getAdapter().getCount() - 1);
		// The empty filter brings every friend back before Maria is tapped.
		step("enter:");
		step("tap:Maria");
		step("tap:List");
		assertEquals("Maria Smirnova", main.getTitle());
		// Her list fits in one page, so it is compared whole.
		assertEquals(data("audios", "owner_id", 2, "id"), ids());

		step("action_audios_my_friends");
		step("tap:Maria");
		step("tap:Wall");
		assertEquals("Wall: Maria Smirnova", main.getTitle());
		assertEquals(data("walls", "owner_id", 2, "audio"), ids());
	}

	@Test
	public void groupsListAndWall() throws Exception {
		step("action_audios_my_groups");
		final GroupsActivity groups = (GroupsActivity) Host.activities.peek();
		assertEquals(3, groups.listView.getAdapter().getCount() - 1);
		step("scroll");
		assertEquals(3, groups.listView.getAdapter().getCount() - 1);
		step("enter:rock");
		assertEquals(1, groups.listView.getAdapter().getCount() - 1);
		step("enter:");
		step("tap:Jazz Club");
		step("tap:List");
		assertEquals("Jazz Club", main.getTitle());
		// Group 10 owns its audios under owner id -10.
		assertEquals(data("audios", "owner_id", -10, "id").subList(0, 100), ids());

		step("action_audios_my_groups");
		step("tap:Jazz Club");
		step("tap:Wall");
		assertEquals("Wall: Jazz Club", main.getTitle());
		assertEquals(data("walls", "owner_id", -10, "audio").subList(0, 50), ids());
	}

	@Test
	public void aRecycledGroupOrFriendRowWithNoPictureShowsNone() throws Exception {
		step("action_audios_my_groups");
		final GroupListView groups = ((GroupsActivity) Host.activities.peek()).listView;
		// Drops the group's picture only after its row has shown one.
		rebind(groups, () -> ((GroupItem) groups.getAdapter().getItem(0)).getGroup().photo = null);
		step("back");
		step("action_audios_my_friends");
		final UserListView users = ((UsersActivity) Host.activities.peek()).userListView;
		rebind(users, () -> ((UserItem) users.getAdapter().getItem(0)).getUser().photo = null);
	}

	@Test
	public void aListedTracksFileThatTheScanFindsTakesTheTracksId() throws Exception {
		// Saved as downloads name it ("artist-title"), the scan gives it the name's checksum, a negative id.
		final File dir = new File(AppPreferences.getAudioDirectory(main));
		dir.mkdirs();
		// The file name joins the first listed track's artist and title with a hyphen.
		Files.copy(new File("stubs/data/media/tone-a.mp3").toPath(), new File(dir, "Silver Tram-Hidden Waltz.mp3").toPath());
		// Runs the scan in this thread, so the cache holds the file before the list loads.
		new ScanAudioTask(main.directoryScanner).run();
		step("action_audios_my_list");
		assertEquals(data("audios", "owner_id", 1, "id").subList(0, 100), ids());
		final long id = ids().get(0);
		// The cache entry now carries the listed id, not the scan's negative one.
		assertEquals(id, AudioCache.getInstance(main).getEntries().get(0).getId());
		assertEquals(id, MediaRepository.loadAudio(id, main).getId());
	}

	@Test
	public void popularByEachGenre() throws Exception {
		// The menu item and the API's genre code it must request.
		final Object[][] genres = { { "all", 0 }, { "rock", 1 }, { "pop", 2 }, { "raphiphop", 3 },
				{ "easylistening", 4 }, { "dancehouse", 5 }, { "instrumental", 6 }, { "metal", 7 },
				{ "alternative", 21 }, { "dubstep", 8 }, { "jazzblues", 9 }, { "drumbass", 10 },
				{ "trance", 11 }, { "chanson", 12 }, { "ethnic", 13 }, { "acousticvocal", 14 },
				{ "reggae", 15 }, { "classical", 16 }, { "indiepop", 17 }, { "speech", 19 },
				{ "electropopdisco", 22 }, { "other", 18 } };
		for (final Object[] genre : genres) {
			step("action_audios_popular_" + genre[0]);
			assertEquals("Popular", main.getTitle());
			// Code 0 means all genres: every audio in the data, unfiltered.
			final List<Long> expected = (Integer) genre[1] == 0 ? data("audios", null, 0, "id")
					: data("audios", "genre_id", (Integer) genre[1], "id");
			// Smaller genres are shown in full, larger ones only their first 100.
			assertEquals("genre " + genre[0], expected.subList(0, Math.min(100, expected.size())), ids());
		}
	}

	@Test
	public void recommendedAudios() throws Exception {
		step("action_audios_recommended");
		assertEquals("Recommendations", main.getTitle());
		// Recommendations are a plain array of ids, hence the null field.
		assertEquals(data("recommendations", null, 0, null).subList(0, 100), ids());
	}

	@Test
	public void downloadedAudiosNewestFirst() throws Exception {
		step("put:tone-e.mp3");
		step("put:tone-a.mp3");
		// What MainActivity starts when the audio directory changes (DirectoryScanner.startAudioClean),
		// run here to its end: the scan stores the files with their tags.
		new ScanAudioTask(main.directoryScanner).run();
		step("action_audios_downloaded");
		assertEquals("Downloaded audios", main.getTitle());
		final AudioList entries = AudioCache.getInstance(main).getEntries();
		assertEquals(2, rows().size());
		// The list shows the cache's entries in reverse order, so the later entry comes first.
		assertEquals(entries.get(1).getInfo().title, rows().get(0).title);
		assertEquals(entries.get(0).getInfo().title, rows().get(1).title);
		assertTrue(rows().get(0).artist.contains("Stand-in Tones"));
		// No paging for the local list.
		assertEquals(View.GONE, main.audioListView.getLoaderView().getVisibility());
	}

	@Test
	public void downloadedAudiosReadAVariableBitRateFileAndAnUntaggedFile() throws Exception {
		step("put:tone-vbr.mp3");
		step("put:tone-untagged.mp3");
		new ScanAudioTask(main.directoryScanner).run();
		step("action_audios_downloaded");
		assertEquals(2, rows().size());
		for (final MediaItem row : rows()) {
			// Both files report a duration of 4, and bitrate is read even at a variable rate.
			assertEquals(shown(row), 4, row.duration);
			assertTrue(shown(row), row.bitrate > 0);
			if (row.artist != null) {
				assertEquals("Stand-in Tones - Varied Rate", shown(row));
			} else {
				// Without tags the title comes from the file name.
				assertTrue(shown(row), row.title.startsWith("tone-untagged"));
			}
		}
	}

	@Test
	public void searchStoresQueryOffersItBackAndFiltersTheList() throws Exception {
		// Tapping into the field hides the other menu items while searching.
		final AutoCompleteTextView field = (AutoCompleteTextView) main.searchView.findViewById(
				main.getResources().getIdentifier("android:id/search_src_text", null, null));
		// Calls the focus listener directly, since nothing here moves input focus.
		field.getOnFocusChangeListener().onFocusChange(field, true);
		assertFalse(Host.menu(main).findItem(R.id.action_audios).isVisible());
		step("search:Paper");
		assertEquals("Search: Paper", main.getTitle());
		// Matches the data filtered on artist or title, ignoring case.
		assertEquals(data("audios", "search", 0, "Paper").size(), rows().size());
		for (final MediaItem row : rows()) {
			assertTrue(shown(row), shown(row).contains("Paper"));
		}
		// Typing filters the shown list and offers the stored query.
		step("type:Garden");
		// Typing filters the loaded rows, and 3 stay shown.
		assertEquals(3, shownRows());
		step("type:Pa");
		final Cursor suggestions = main.suggestionsAdapter.getCursor();
		assertTrue(suggestions.moveToFirst());
		// Column 1 of the suggestion cursor holds the stored query.
		assertEquals("Paper", suggestions.getString(1));
		step("action_audios_my_list");
		// Empties the field, so the suggestion tap starts from no query.
		step("type:");
		// Tapping the suggestion searches it again.
		step("suggestion:Paper");
		assertEquals("Search: Paper", main.getTitle());
		assertEquals(data("audios", "search", 0, "Paper").size(), rows().size());
		// Losing focus brings the menu items back.
		field.getOnFocusChangeListener().onFocusChange(field, false);
		assertTrue(Host.menu(main).findItem(R.id.action_audios).isVisible());
	}

	@Test
	public void scrollLoadsEveryListToItsEndWithNoGapOrRepeat() throws Exception {
		step("action_audios_my_list");
		assertEquals(data("audios", "owner_id", 1, "id"), scrollToEnd());
		step("action_audios_my_wall");
		assertEquals(data("walls", "owner_id", 1, "audio"), scrollToEnd());
		step("action_audios_recommended");
		assertEquals(data("recommendations", null, 0, null), scrollToEnd());
		step("action_audios_popular_all");
		assertEquals(data("audios", null, 0, "id"), scrollToEnd());
		// Loads these lists directly, without the pickers; a group is passed by its positive id.
		main.audioListLoader.loadGroupAudios("Jazz Club", 10);
		settle();
		assertEquals(data("audios", "owner_id", -10, "id"), scrollToEnd());
		main.audioListLoader.loadGroupWallAudios("Jazz Club", 10);
		settle();
		assertEquals(data("walls", "owner_id", -10, "audio"), scrollToEnd());
		main.audioListLoader.loadUserWallAudios("Ivan Petrov", 1);
		settle();
		assertEquals(data("walls", "owner_id", 1, "audio"), scrollToEnd());
		main.audioListLoader.loadUserAudios("Ivan Petrov", 1);
		settle();
		assertEquals(data("audios", "owner_id", 1, "id"), scrollToEnd());
	}

	@Test
	public void whileFilteringMoreComesFromTheFooter() throws Exception {
		step("action_audios_my_list");
		step("type:Garden");
		final int firstPage = shownRows();
		// While a filter is on, scrolling to the end requests no page.
		step("scroll");
		// A filter holds the paging: the footer offers "Load more" instead.
		assertEquals("Load more", footer());
		assertEquals(100, rows().size());
		tapFooter();
		assertTrue(shownRows() > firstPage);
		step("type:");
		// With the filter cleared, the rows equal the owner's full data, so the footer's page
		// completed the list.
		assertEquals(data("audios", "owner_id", 1, "id"), ids());
		// The query stays in the search field after a search, so its pages come from the footer too.
		step("search:er");
		assertEquals(100, rows().size());
		step("scroll");
		assertEquals("Load more", footer());
		tapFooter();
		// One footer tap completes the search results.
		assertEquals(data("audios", "search", 0, "er"), ids());
	}

	@Test
	public void retryAfterNetworkErrorLoadsTheSamePage() throws Exception {
		step("offline");
		step("action_audios_recommended");
		assertEquals(main.getString(R.string.network_error), Host.toast());
		assertEquals("Retry", footer());
		step("online");
		// The retry loads the page that failed, which here is the first.
		tapFooter();
		assertEquals(100, rows().size());

		step("offline");
		step("scroll");
		assertEquals("Retry", footer());
		// A failed next page keeps the rows already shown.
		assertEquals(100, rows().size());
		step("online");
		tapFooter();
		assertEquals(data("recommendations", null, 0, null), ids());
	}

	@Test
	public void secondRequestWhilePendingShowsWaitToast() throws Exception {
		// Both actions run before the first answer arrives, so the second meets a pending request.
		step("action_audios_my_list+action_audios_recommended");
		assertEquals(main.getString(R.string.wait_for_response), Host.toast());
		assertEquals("My audios", main.getTitle());
		assertEquals(data("audios", "owner_id", 1, "id").subList(0, 100), ids());
		// Once the answer is in, the next request runs.
		step("action_audios_recommended");
		assertEquals("Recommendations", main.getTitle());
	}

	@Test
	public void errorsShowTheirToastsAndFreeTheNextRequest() throws Exception {
		final String url = System.getProperty(ApiClient.URL_PROPERTY);
		// An answer that is not the API's.
		System.setProperty(ApiClient.URL_PROPERTY, url + "/media");
		step("action_audios_my_list");
		assertEquals(main.getString(R.string.audios_get_error), Host.toast());
		// An error that is not a network error hides the footer and offers no retry.
		assertEquals("", footer());
		// Restores the URL, so later requests reach the API.
		System.setProperty(ApiClient.URL_PROPERTY, url);

		// From here the server refuses the token.
		step("serve:tokens.demo-token-ivan=null");
		step("action_audios_my_wall");
		assertEquals(main.getString(R.string.api_authorization_error), Host.toast());
		assertEquals("", footer());
		step("action_audios_my_friends");
		assertEquals(main.getString(R.string.api_authorization_error), Host.toast());
		step("back");

		// The server takes the token again.
		step("offline");
		step("online");
		step("action_audios_my_groups");
		// Minus one for the footer: the three groups load again.
		assertEquals(3, ((GroupsActivity) Host.activities.peek()).listView.getAdapter().getCount() - 1);
		step("back");
		step("search:Paper");
		assertEquals(data("audios", "search", 0, "Paper").size(), rows().size());
	}

	/** Binds the first row, once its picture is in, again after noPicture: as the list recycles a row for a group or friend with none. */
	private void rebind(final AbsListView list, final Runnable noPicture) throws Exception {
		final View row = list.getChildAt(0);
		final ImageView picture = (ImageView) row.findViewById(R.id.imageImageView);
		final long end = System.currentTimeMillis() + 10000;
		while (picture.getDrawable() == null && System.currentTimeMillis() < end) {
			// The picture loader hands its results over in batches, after a delay.
			step("wait:250");
		}
		assertNotNull(picture.getDrawable());
		noPicture.run();
		// Binds row 0 into the same view as its convertView, as a recycling list does.
		list.getAdapter().getView(0, row, list);
		settle();
		assertNull(picture.getDrawable());
	}

	private void step(final String step) throws Exception {
		Host.step(step);
		settle();
	}

	/** Lets the app run until it is quiet and no list request is pending (an answer on its way). */
	private void settle() throws Exception {
		final long end = System.currentTimeMillis() + 10000;
		// Host.settle can return while an answer is still on its way, so this repeats until
		// responsePending clears, for 10 seconds at most.
		do {
			Host.settle(10000);
		} while (main.responsePending && System.currentTimeMillis() < end);
	}

	/** The audio rows, filtered or not. */
	private List<MediaItem> rows() {
		final List<MediaItem> rows = new ArrayList<MediaItem>();
		try {
			// The view's private rows field holds every loaded row, whatever the filter.
			final Field field = AudioListView.class.getDeclaredField("rows");
			field.setAccessible(true);
			for (final Object row : (List<?>) field.get(main.audioListView)) {
				rows.add(((AudioItem) row).getAudio());
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		return rows;
	}

	private List<Long> ids() {
		final List<Long> ids = new ArrayList<Long>();
		for (final MediaItem row : rows()) {
			ids.add(row.id);
		}
		return ids;
	}

	/** The rows the list shows (the filter applied), not counting the footer. */
	private int shownRows() {
		final ListAdapter adapter = main.audioListView.getAdapter();
		// Minus one for the footer.
		return adapter.getCount() - 1;
	}

	private static String shown(final MediaItem row) {
		return row.artist + " - " + row.title;
	}

	/** The footer's shown button ("Load more", "Retry"), "loading", or "" when hidden. */
	private String footer() {
		final View loader = main.audioListView.getLoaderView();
		if (loader.getVisibility() != View.VISIBLE) {
			return "";
		}
		final Button button = (Button) Host.first(loader, Button.class);
		// While loading, the footer has no button, only its progress.
		return button == null ? "loading" : button.getText().toString();
	}

	/** Taps the footer's shown button. */
	private void tapFooter() throws Exception {
		Host.first(main.audioListView.getLoaderView(), Button.class).performClick();
		settle();
	}

	/** Scrolls to the end until no page comes; the ids of all rows, which must be unique. */
	private List<Long> scrollToEnd() throws Exception {
		int count;
		// Stops once a scroll adds no rows.
		do {
			count = rows().size();
			step("scroll");
		} while (rows().size() > count);
		// A page loaded twice would repeat ids and shrink the set.
		assertEquals(ids().size(), new HashSet<Long>(ids()).size());
		return ids();
	}

	private static JSONObject json() throws Exception {
		return new JSONObject(new String(Files.readAllBytes(new File("stubs/data/api.json").toPath()), "UTF-8"));
	}

	/**
	 * From the data file: the value of field of each item of the array whose key equals value (all
	 * items when key is null; with key "search", the items whose artist or title contains field).
	 */
	private static List<Long> data(final String array, final String key, final long value, final String field)
			throws Exception {
		final JSONArray items = json().getJSONArray(array);
		final List<Long> result = new ArrayList<Long>();
		for (int i = 0; i < items.length(); i++) {
			if (field == null) {
				// When field is null, the array holds plain ids.
				result.add(items.getLong(i));
				continue;
			}
			final JSONObject item = items.getJSONObject(i);
			if ("search".equals(key)) {
				// The newline keeps a match from spanning the end of the artist and the start of
				// the title.
				if ((item.getString("artist") + "\n" + item.getString("title")).toLowerCase().contains(field.toLowerCase())) {
					result.add(item.getLong("id"));
				}
			} else if ((key == null || item.getLong(key) == value) && item.has(field)) {
				result.add(item.getLong(field));
			}
		}
		return result;
	}
}
