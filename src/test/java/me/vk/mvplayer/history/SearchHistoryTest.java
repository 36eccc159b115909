/*
 * Checks SearchHistory's cycle on the application's singleton: adding before open fails with -1, a
 * new query returns a positive result and a repeated one 0, a partial query finds the stored text,
 * and clear removes every entry.
 */
package me.vk.mvplayer.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {

	/**
	 * Reads the count and closes the cursor, so each check leaves no cursor open.
	 */
	private static int count(final Cursor c) {
		final int n = c.getCount();
		c.close();
		return n;
	}

	@Test
	public void storedQueryComesBackOnceAsSuggestionUntilCleared() {
		final SearchHistory history = SearchHistory.getInstance(RuntimeEnvironment.getApplication());
		assertEquals(-1, history.addRequest("before open"));
		assertTrue(history.open());
		assertTrue(history.addRequest("Deep Purple") > 0);
		assertEquals(0, history.addRequest("Deep Purple"));
		history.addRequest("Nirvana");
		// The lowercase fragment "purp" finds "Deep Purple" but not "Nirvana"; column 1 holds the
		// query text.
		final Cursor c = history.searchRequests("purp");
		assertTrue(c.moveToFirst());
		assertEquals("Deep Purple", c.getString(1));
		assertEquals(1, count(c));
		history.clear();
		assertEquals(0, count(history.searchRequests("")));
		history.close();
	}
}
