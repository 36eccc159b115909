package me.vk.mvplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import com.social.network.server.ApiServer;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import me.vk.mvplayer.downloader.DownloadService;
import me.vk.mvplayer.downloader.DownloadServiceChecker;
import me.vk.mvplayer.player.AudioPlayerService;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * Does the Android host's part for the start and the tests: the stand-in API server, media info for
 * Robolectric's MediaPlayer, the app's services behind bindService and startService, the activities
 * that the app starts for a result, and a user's taps ("steps", see do).
 */
final class Host {

	static ApiServer server;
	/** The app's activities as Android stacks them; the top one gets the taps. */
	static final Deque<Activity> activities = new ArrayDeque<Activity>();

	private static final Map<String, Service> services = new HashMap<String, Service>();
	private static final Map<Activity, Intent> requests = new HashMap<Activity, Intent>();
	private static int startId = 0;

	private Host() {}

	/** Starts the stand-in server and the services, then launches MainActivity as the launcher does. */
	static MainActivity start() throws Exception {
		server = ApiServer.start();
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(4000, 10));
		services.clear();
		activities.clear();
		service(AudioPlayerService.class);
		service(DownloadService.class);
		service(DownloadServiceChecker.class);
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		activities.push(main);
		settle(5000);
		return main;
	}

	static void stop() {
		server.stop();
	}

	private static void service(final Class<? extends Service> type) {
		final Application app = RuntimeEnvironment.getApplication();
		final Service service = Robolectric.setupService(type);
		services.put(type.getName(), service);
		final Intent intent = new Intent(app, type);
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), service.onBind(intent));
	}

	/**
	 * One step of a user: "login" (the login item, then the first account on the sign-in page),
	 * a menu item id ("action_audios_my_list"), "tap:TEXT" / "press:TEXT" (tap / long press the view,
	 * list row or dialog item that shows TEXT), "play:TEXT" (the play button of the row that shows
	 * TEXT), "search:QUERY" / "type:QUERY" (submit / type in the search field), "scroll" (to the end of
	 * the shown list), "enter:TEXT" (type TEXT into the shown text field), "seek:PERCENT" (drag the
	 * shown seek bar there), "wait:MS" (let that much time pass), "back".
	 */
	static void step(final String step) throws Exception {
		final String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
		final String arg = step.substring(verb.length()).replaceFirst("^:", "");
		final MainActivity main = (MainActivity) activities.getLast();
		if (verb.equals("login")) {
			tap(main, "action_login");
			settle(2000);
			signIn((LoginActivity) activities.peek());
		} else if (verb.startsWith("action_")) {
			tap(main, verb);
		} else if (verb.equals("tap") || verb.equals("press") || verb.equals("play")) {
			touch(verb, arg);
		} else if (verb.equals("search") || verb.equals("type")) {
			main.searchView.setQuery(arg, verb.equals("search"));
		} else if (verb.equals("scroll")) {
			final AbsListView list = shownList(activities.peek().getWindow().getDecorView());
			final int count = list.getAdapter().getCount();
			shadowOf(list).getOnScrollListener().onScroll(list, Math.max(0, count - 5), Math.min(5, count), count);
		} else if (verb.equals("enter")) {
			final Dialog dialog = dialog();
			((EditText) first(dialog != null ? dialog.getWindow().getDecorView() : activities.peek().getWindow().getDecorView(), EditText.class)).setText(arg);
		} else if (verb.equals("seek")) {
			final SeekBar bar = (SeekBar) first(activities.peek().getWindow().getDecorView(), SeekBar.class);
			bar.setProgress(Integer.parseInt(arg));
			shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
		} else if (verb.equals("wait")) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(Long.parseLong(arg)));
		} else if (verb.equals("back")) {
			final Dialog dialog = dialog();
			if (dialog != null) {
				dialog.cancel();
			} else {
				activities.peek().onBackPressed();
			}
		} else {
			throw new IllegalArgumentException("unknown step " + step);
		}
	}

	/** The options menu that MainMenu holds. */
	static Menu menu(final MainActivity activity) throws Exception {
		final Field field = MainMenu.class.getDeclaredField("menu");
		field.setAccessible(true);
		return (Menu) field.get(activity.optionsMenuHelper);
	}

	/** Taps the options menu item with the given id name. */
	static void tap(final MainActivity activity, final String idName) throws Exception {
		menu(activity).performIdentifierAction(R.id.class.getField(idName).getInt(null), 0);
	}

	/** What the sign-in screen's WebView does when the user taps the first account's link. */
	static void signIn(final LoginActivity login) throws Exception {
		final WebView webView = (WebView) login.findViewById(R.id.webView);
		final String page;
		try (InputStream in = new URL(shadowOf(webView).getLastLoadedUrl()).openStream()) {
			page = new String(in.readAllBytes(), "UTF-8");
		}
		final Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(page);
		link.find();
		shadowOf(webView).getWebViewClient().onPageStarted(webView, link.group(1).replace("&amp;", "&"), null);
	}

	/** The latest dialog if it shows on the top activity, else null. */
	static Dialog dialog() {
		final Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog == null || !dialog.isShowing()) {
			return null;
		}
		Context context = dialog.getContext();
		while (!(context instanceof Activity) && context instanceof ContextWrapper) {
			context = ((ContextWrapper) context).getBaseContext();
		}
		return context == activities.peek() ? dialog : null;
	}

	private static void touch(final String verb, final String text) {
		final Dialog dialog = dialog();
		if (dialog != null) {
			if (dialog instanceof AlertDialog && ((AlertDialog) dialog).getListView() != null) {
				final ListView items = ((AlertDialog) dialog).getListView();
				for (int i = 0; i < items.getAdapter().getCount(); i++) {
					if (String.valueOf(items.getAdapter().getItem(i)).contains(text)) {
						shadowOf((AlertDialog) dialog).clickOnItem(i);
						return;
					}
				}
			}
			act(verb, find(dialog.getWindow().getDecorView(), text), text);
		} else {
			act(verb, find(activities.peek().getWindow().getDecorView(), text), text);
		}
	}

	private static void act(final String verb, View view, final String text) {
		if (view == null) {
			throw new IllegalStateException("nothing on the screen shows " + text);
		}
		if (verb.equals("play")) {
			while (view.findViewById(R.id.playButton) == null) {
				view = (View) view.getParent();
			}
			view.findViewById(R.id.playButton).performClick();
			return;
		}
		final boolean longPress = verb.equals("press");
		while (!(longPress ? view.isLongClickable() : view.isClickable()) && view.getParent() instanceof View) {
			if (view.getParent() instanceof AbsListView) {
				final AbsListView list = (AbsListView) view.getParent();
				final int position = list.getPositionForView(view);
				list.performItemClick(view, position, list.getItemIdAtPosition(position));
				return;
			}
			view = (View) view.getParent();
		}
		if (longPress) {
			view.performLongClick();
		} else {
			view.performClick();
		}
	}

	private static View find(final View view, final String text) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				final View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static AbsListView shownList(final View view) {
		return (AbsListView) first(view, AbsListView.class);
	}

	/** The first shown view of the given class under view. */
	static View first(final View view, final Class<? extends View> type) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (type.isInstance(view)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				final View found = first(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Runs the main looper, the started services and the activities started for a result until
	 * nothing moves for a while, at most timeoutMs.
	 */
	static void settle(final long timeoutMs) throws Exception {
		final Application app = RuntimeEnvironment.getApplication();
		final long end = System.currentTimeMillis() + timeoutMs;
		int quiet = 0;
		while (System.currentTimeMillis() < end && quiet < 10) {
			boolean moved = !shadowOf(Looper.getMainLooper()).isIdle();
			shadowOf(Looper.getMainLooper()).idle();
			Intent intent;
			while ((intent = shadowOf(app).getNextStartedService()) != null) {
				// Robolectric lists bindService's intents here too; the app's startService intents carry extras.
				if (intent.getExtras() == null) {
					continue;
				}
				moved = true;
				services.get(intent.getComponent().getClassName()).onStartCommand(intent, 0, ++startId);
			}
			final Activity top = activities.peek();
			final org.robolectric.shadows.ShadowActivity.IntentForResult child = shadowOf(top).getNextStartedActivityForResult();
			if (child != null) {
				moved = true;
				final Activity started = Robolectric.buildActivity(
						Class.forName(child.intent.getComponent().getClassName()).asSubclass(Activity.class), child.intent).setup().get();
				requests.put(started, child.intent);
				activities.push(started);
			} else if (top.isFinishing() && activities.size() > 1) {
				moved = true;
				activities.pop();
				shadowOf(activities.peek()).receiveResult(requests.remove(top), shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
			} else {
				while ((intent = shadowOf(top).getNextStartedActivity()) != null) {
					// Activities of other apps (a player, a browser); the app's own come for a result above.
					if (intent.getComponent() == null) {
						System.out.println("== intent: " + intent.getAction() + " " + intent.getData() + " " + intent.getType());
					}
				}
			}
			quiet = moved ? 0 : quiet + 1;
			Thread.sleep(30);
		}
	}

	/** The text of the latest toast, or null. */
	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
