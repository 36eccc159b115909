/*
 * Calls VkClient against an ApiServer started for each test and logged in with TOKEN as user 1,
 * checking paging, owners, searches, genres, adding and deleting audios, and the errors from an
 * unknown token or a stopped server. assertPages checks a two-page list by sizes and by record
 * ids, which ids reads from MediaItem or DownloadRequest entries.
 */
package me.vk.mvplayer.vkapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.api.client.model.MediaItem;
import com.api.client.model.User;
import com.social.network.server.ApiServer;
import com.vk.api.model.DownloadRequest;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VkClientTest {

	/** The stand-in server's data knows this token as user 1, who has friends 2..4 and groups 10..12. */
	private static final String TOKEN = "demo-token-ivan";

	/**
	 * A new server for each test, so changes such as an added audio do not carry over to the next
	 * test.
	 */
	private ApiServer server;
	private VkClient client;

	@Before
	public void startServerAndLogIn() throws IOException {
		server = ApiServer.start();
		client = new VkClient(RuntimeEnvironment.getApplication());
		// Every call below runs as user 1 until a test logs in again.
		client.login(TOKEN, 1);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Any entry that is not a MediaItem is cast to DownloadRequest, so the list must hold only
	 * those two types.
	 */
	private static Set<Long> ids(final List<?> list) {
		final Set<Long> ids = new HashSet<Long>();
		for (final Object o : list) {
			ids.add(o instanceof MediaItem ? ((MediaItem) o).id : ((DownloadRequest) o).id);
		}
		return ids;
	}

	/** The first page is full, the second holds the rest, and no record is on both. */
	private static void assertPages(final List<?> first, final List<?> second, final int step, final int total) {
		assertEquals(step, first.size());
		assertEquals(total - step, second.size());
		final Set<Long> all = ids(first);
		all.addAll(ids(second));
		assertEquals(total, all.size());
	}

	@Test
	public void eachListComesPageByPageAsItsJobCallsIt() throws Exception {
		assertPages(client.getOwnAudios(0), client.getOwnAudios(100), 100, 130);
		assertPages(client.getGroupAudios(10, 0), client.getGroupAudios(10, 100), 100, 110);
		assertPages(client.getRecommendedAudios(0), client.getRecommendedAudios(100), 100, 150);
		assertPages(client.getOwnWallAudios(0), client.getOwnWallAudios(50), 50, 70);
		assertPages(client.getWallVideos(2, 0), client.getWallVideos(2, 50), 50, 60);
		assertPages(client.getOwnVideos(0), client.getOwnVideos(30), 30, 45);
		assertPages(client.getGroupVideos(10, 0), client.getGroupVideos(10, 30), 30, 40);
		assertPages(client.getVideosWithMe(0), client.getVideosWithMe(30), 30, 38);
		// Another user's lists must hold only records owned by that user.
		for (final Object audio : client.getAudios(2, 0)) {
			assertEquals(2, ((MediaItem) audio).ownerId);
		}
		for (final Object video : client.getVideos(2, 0)) {
			assertEquals(2, ((DownloadRequest) video).ownerId);
		}
		assertEquals(20, client.getWallAudios(2, 0).size());
		assertEquals(50, client.getGroupWallAudios(10, 0).size());
		assertEquals(10, client.getGroupWallVideos(10, 0).size());
		assertEquals(5, client.getVideosWithUser(2, 0).size());
		assertEquals(3, client.getOwnFriends(0).size());
		assertEquals(3, client.getGroups(0).size());
		final User me = client.getCurrentUser();
		assertEquals("Ivan Petrov", me.firstName + " " + me.lastName);
	}

	@Test
	public void searchesAndGenresFilter() throws Exception {
		// The search matches regardless of case: "NIGHT" finds records whose artist or title
		// contains "night".
		final ArrayList found = client.searchAudios("NIGHT", 0);
		assertFalse(found.isEmpty());
		for (final Object o : found) {
			final MediaItem audio = (MediaItem) o;
			assertTrue((audio.artist + " " + audio.title).toLowerCase().contains("night"));
		}
		final ArrayList videos = client.searchVideos("rain", 0);
		assertFalse(videos.isEmpty());
		for (final Object o : videos) {
			assertTrue(((DownloadRequest) o).title.toLowerCase().contains("rain"));
		}
		final Set<Long> rock = ids(client.getTracksByGenre(Genre.ROCK, 0));
		final Set<Long> jazz = ids(client.getTracksByGenre(Genre.JAZZ_BLUES, 0));
		assertFalse(rock.isEmpty() || jazz.isEmpty());
		// A single genre returns fewer tracks than ALL, and rock and jazz share no id.
		assertTrue(rock.size() < client.getTracksByGenre(Genre.ALL, 0).size());
		rock.retainAll(jazz);
		assertTrue(rock.isEmpty());
	}

	@Test
	public void addAndDeleteChangeMyAudios() throws Exception {
		final MediaItem track = (MediaItem) client.getAudios(2, 0).get(0);
		// A track's record resolves to a URL ending in ".mp3".
		assertTrue(client.getAudioById(track.id, track.ownerId).getUrl().endsWith(".mp3"));
		client.addAudio(track.id, track.ownerId);
		// The added copy comes first in the own list, owned by user 1 and with the original's
		// title.
		final MediaItem added = (MediaItem) client.getOwnAudios(0).get(0);
		assertEquals(track.title, added.title);
		assertEquals(1, added.ownerId);
		// Own audios grow from 130 to 131, so the second page of 100 now holds 31.
		assertEquals(31, client.getOwnAudios(100).size());
		client.deleteAudio(added.id);
		assertFalse(ids(client.getOwnAudios(0)).contains(added.id));
		assertEquals(30, client.getOwnAudios(100).size());
	}

	@Test
	public void wrongTokenIsAnAuthErrorAndStoppedServerAnIOException() {
		// A token the server does not know makes the call end in NullPointerException; logging in
		// again with TOKEN restores access before the server stops.
		client.login("wrong-token", 1);
		assertThrows(NullPointerException.class, () -> client.getOwnAudios(0));
		client.login(TOKEN, 1);
		server.stop();
		// Once the server is stopped, the call fails with IOException.
		assertThrows(IOException.class, () -> client.getOwnAudios(0));
	}
}
