/*
 * Checks with Robolectric, on a 360x640 dp xhdpi screen, that the main activity started through
 * Host shows the audio list and the player bar, hides the video list, and offers only the login
 * item in the options menu, as a signed-out user sees it.
 */
package me.vk.mvplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The start: MainActivity launched as the launcher does shows its lists, player bar and menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainScreenTest {

	/**
	 * JUnit runs this after every test, even a failed one, so Host.stop always follows Host.start.
	 */
	@After
	public void stop() {
		Host.stop();
	}

	@Test
	public void startShowsListsPlayerBarAndTheMenuOfASignedOutUser() throws Exception {
		final MainActivity activity = Host.start();
		assertEquals(View.VISIBLE, activity.audioListView.getVisibility());
		assertEquals(View.GONE, activity.videoListView.getVisibility());
		assertTrue(activity.audioPlayerView.isShown());
		// Login visible while logout and search are hidden is the signed-out state of the menu.
		assertTrue(activity.optionsMenuHelper.loginItem.isVisible());
		assertFalse(activity.optionsMenuHelper.logoutItem.isVisible());
		assertFalse(activity.optionsMenuHelper.searchItem.isVisible());
	}
}
