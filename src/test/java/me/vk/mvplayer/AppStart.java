/*
 * Launches MainActivity under Robolectric with native graphics and replays the comma-separated
 * steps in the start.do system property. After the launch and after each step it prints a text
 * dump of what the user sees, then saves a PNG of the newest main screen. print() reads the shared
 * state (the analytics log, Host's dialog and activity stack, the toasts, the notifications) and
 * the activity's views. menu(), rows() and texts() recurse through menus and view trees and skip
 * whatever is hidden. The static analytics index carries over between calls, so each log hit
 * prints once.
 */
package me.vk.mvplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import me.vk.mvplayer.data.DownloadState;
import me.vk.mvplayer.ui.table.audio.AudioItem;
import me.vk.mvplayer.ui.table.video.VideoItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: launches MainActivity as Android does from the manifest's launcher entry, with the
 * stand-in API server running, prints what the main screen shows and writes target/screens/main.png.
 * Run: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.do=STEP,STEP...]
 * Each step is what a user does (Host.step lists them), e.g. -Dstart.do=login,action_audios_my_list,
 * play:Night Road. The screen is printed after each step.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

	/** The analytics hits (the stand-in tracker's log lines) printed so far. */
	private static int analytics = 0;

	@Test
	public void start() throws Exception {
		// The screen right after launch is printed before any step runs.
		final MainActivity activity = Host.start();
		print(activity);
		// With no property, "".split(",") gives one empty string, and the check below skips it; so
		// does the middle of "login,,scroll".
		for (final String step : System.getProperty("start.do", "").split(",")) {
			if (step.isEmpty()) {
				continue;
			}
			System.out.println("== step: " + step);
			Host.step(step);
			Host.settle(10000);
			// The main screen of the launch ("restart" launches a new one).
			print((MainActivity) Host.activities.getLast());
		}
		// The screenshot is of the newest MainActivity, since a "restart" step leaves the first
		// one behind.
		shot((MainActivity) Host.activities.getLast(), "main");
		Host.stop();
	}

	/**
	 * Prints in this order: new analytics hits, then the showing dialog. If another activity is on
	 * top, it prints that activity's texts and the toast, and stops there. Otherwise it prints the
	 * main screen's title, menu, action mode, toast, suggestions, both lists, the player bar and
	 * the notifications.
	 */
	static void print(final MainActivity activity) throws Exception {
		final List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("Analytics");
		// Resumes at the index left by the last call; for example, with 3 hits already printed and
		// 5 now logged, only hits 3 and 4 print.
		for (; analytics < hits.size(); analytics++) {
			System.out.println("== analytics: " + hits.get(analytics).msg);
		}
		final Dialog dialog = Host.dialog();
		if (dialog != null) {
			final StringBuilder shown = new StringBuilder();
			texts(dialog.getWindow().getDecorView(), shown);
			System.out.println("== dialog:" + shown);
		}
		// When another activity is on top, it is what the user sees, so the main screen is not
		// dumped.
		if (Host.activities.peek() != activity) {
			final StringBuilder shown = new StringBuilder();
			texts(Host.activities.peek().getWindow().getDecorView(), shown);
			System.out.println("== screen " + Host.activities.peek().getClass().getSimpleName() + ":" + shown);
			System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
			return;
		}
		// A finishing main screen is still dumped, with a note first.
		if (activity.isFinishing()) {
			System.out.println("== main screen finished (the app is left)");
		}
		System.out.println("== title: " + activity.getTitle());
		final StringBuilder items = new StringBuilder();
		menu(Host.menu(activity), items);
		System.out.println("== menu:" + items);
		if (activity.selectionController.actionMode != null) {
			final StringBuilder modeItems = new StringBuilder();
			menu(activity.selectionController.actionMode.getMenu(), modeItems);
			System.out.println("== action mode: " + activity.selectionController.actionMode.getTitle() + modeItems);
		}
		System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
		final Cursor offered = activity.suggestionsAdapter.getCursor();
		// Suggestions print only for a non-empty query with an open cursor; column 1 is the one
		// AudioListsTest also reads as the suggestion text.
		if (activity.searchView.getQuery().length() > 0 && offered != null && !offered.isClosed()) {
			final StringBuilder shown = new StringBuilder();
			// moveToPosition(-1) rewinds the cursor, so the loop starts at the first row even if
			// the cursor was moved before.
			for (offered.moveToPosition(-1); offered.moveToNext(); ) {
				shown.append(' ').append(offered.getString(1)).append(" |");
			}
			System.out.println("== search field: " + activity.searchView.getQuery() + ", suggestions:" + shown);
		}
		rows("audio list", activity.audioListView);
		rows("video list", activity.videoListView);
		final StringBuilder bar = new StringBuilder();
		texts(activity.audioPlayerView, bar);
		System.out.println("== player bar:" + bar);
		for (final Notification shown : shadowOf((NotificationManager)
				activity.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
			System.out.println("== notification: " + shown.extras.getCharSequence(Notification.EXTRA_TITLE)
					+ " | " + shown.extras.getCharSequence(Notification.EXTRA_TEXT));
		}
	}

	/**
	 * Appends each visible item as [title] and nests a submenu's items after a colon, giving a
	 * dump such as [A:[B][C]].
	 */
	private static void menu(final Menu menu, final StringBuilder out) {
		for (int i = 0; i < menu.size(); i++) {
			final MenuItem item = menu.getItem(i);
			if (item.isVisible()) {
				out.append(" [").append(item.getTitle());
				if (item.hasSubMenu()) {
					menu(item.getSubMenu(), out.append(':'));
				}
				out.append(']');
			}
		}
	}

	private static void rows(final String name, final ListView list) {
		// getCount includes the footer, while the loop below prints only the rows that are laid
		// out as children.
		System.out.println("== " + name + (list.getVisibility() == View.VISIBLE ? "" : " (hidden)") + ": "
				+ list.getCount() + " rows");
		for (int i = 0; i < list.getChildCount(); i++) {
			final StringBuilder row = new StringBuilder();
			texts(list.getChildAt(i), row);
			// A row's download state (queued, downloading, downloaded) shows as its icon and bar.
			final Object item = list.getItemAtPosition(list.getFirstVisiblePosition() + i);
			final Object state = item instanceof AudioItem
					? ((AudioItem) item).getState()
					: item instanceof VideoItem
					? ((VideoItem) item).getState() : null;
			// Rows in the DEFAULT state get no tag; only the states that differ from it are
			// printed.
			if (state != null && state != DownloadState.DEFAULT) {
				row.append(" [").append(state).append(']');
			}
			System.out.println("   |" + row);
		}
	}

	private static void texts(final View view, final StringBuilder out) {
		// A hidden view drops its whole subtree, so text inside a GONE container never prints.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(' ').append(((TextView) view).getText()).append(" |");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	/**
	 * The decor view must already be laid out, because createBitmap throws on a zero width or
	 * height.
	 */
	static void shot(final MainActivity activity, final String name) throws Exception {
		final View root = activity.getWindow().getDecorView();
		final Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// Creates the output directory first, because FileOutputStream does not create parent
		// directories.
		new File("target/screens").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
			// PNG is lossless, so the quality argument has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== screen: target/screens/" + name + ".png");
	}
}
