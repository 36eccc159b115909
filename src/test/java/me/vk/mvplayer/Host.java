package me.vk.mvplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ActionMode;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import com.social.network.server.ApiServer;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import me.vk.mvplayer.data.download.DownloadExecutor;
import me.vk.mvplayer.data.media.audio.AudioCache;
import me.vk.mvplayer.data.media.video.VideoCache;
import me.vk.mvplayer.downloader.DownloadService;
import me.vk.mvplayer.downloader.DownloadServiceChecker;
import me.vk.mvplayer.history.SearchHistory;
import me.vk.mvplayer.player.AudioPlayerService;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * Does the Android host's part for the start and the tests: the stand-in API server, media info for
 * Robolectric's MediaPlayer, the app's services behind bindService and startService, the activities
 * that the app starts for a result, and a user's taps ("steps", see step).
 */
final class Host {

	/**
	 * Replaced at every start and at every "online".
	 */
	static ApiServer server;
	/** The app's activities as Android stacks them; the top one gets the taps. */
	static final Deque<Activity> activities = new ArrayDeque<Activity>();

	/**
	 * One instance per service class name; a destroyed download service is replaced by a new,
	 * uncreated one.
	 */
	private static final Map<String, Service> services = new HashMap<String, Service>();
	/**
	 * The intent each activity was started with, handed back with its result to the activity
	 * below.
	 */
	private static final Map<Activity, Intent> requests = new HashMap<Activity, Intent>();
	/** The services that nothing can bind (onBind gives null), and the intent last started. */
	private static final Set<String> unbound = new HashSet<String>();
	/**
	 * Lets settle skip the same intent when Robolectric lists it a second time.
	 */
	private static Intent lastStarted;
	/**
	 * The download services, which Android creates at their first start (after sign-in) and destroys
	 * when they have stopped themselves: their controllers, those not created yet; the last start id of each service.
	 */
	private static final Map<String, ServiceController<? extends Service>> controllers =
			new HashMap<String, ServiceController<? extends Service>>();
	private static final Set<String> uncreated = new HashSet<String>();
	private static final Map<String, Integer> lastIds = new HashMap<String, Integer>();
	/** The connections that have the running download service. */
	private static final Set<ServiceConnection> connected =
			Collections.newSetFromMap(new IdentityHashMap<ServiceConnection, Boolean>());

	/** The launched main screen, for "restart". */
	private static ActivityController<MainActivity> launched;

	private Host() {}

	/** Starts the stand-in server and the services, then launches MainActivity as the launcher does. */
	static MainActivity start() throws Exception {
		server = ApiServer.start();
		// A new process: the app's singletons (which keep the first Application) start empty.
		for (final Class<?> type : new Class<?>[] {AudioCache.class,
				VideoCache.class, DownloadExecutor.class,
				SearchHistory.class}) {
			// Each singleton keeps itself in a static field "instance"; null makes the next use
			// build a new one for the new Application.
			final Field instance = type.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		// A new device: the default download folders (AppPreferences keeps the external storage path
		// of the first test) start empty.
		for (final String dir : new String[] {AppPreferences.defaultAudioDirectory, AppPreferences.defaultVideoDirectory}) {
			// listFiles gives null for a folder that does not exist yet. Only the files directly
			// in the folder are deleted.
			final File[] files = new File(dir).listFiles();
			for (final File file : files == null ? new File[0] : files) {
				file.delete();
			}
		}
		// Every source reports 4000 ms of media and takes 10 ms to prepare.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(4000, 10));
		// Static state outlives a test, so everything from the previous test is cleared here.
		services.clear();
		activities.clear();
		controllers.clear();
		uncreated.clear();
		lastIds.clear();
		connected.clear();
		// Robolectric then never calls onServiceConnected itself; connect() does it, once per
		// connection.
		shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(
				new ComponentName(RuntimeEnvironment.getApplication(), DownloadService.class));
		// The player exists from the start; the download services are created only at their first
		// start.
		service(AudioPlayerService.class, true);
		service(DownloadService.class, false);
		service(DownloadServiceChecker.class, false);
		// setup() runs the activity through create, start and resume as the launcher would.
		launched = Robolectric.buildActivity(MainActivity.class).setup();
		final MainActivity main = launched.get();
		activities.push(main);
		settle(5000);
		return main;
	}

	static void stop() {
		// The next test's start() brings up a new server.
		server.stop();
		// The process ends: the player stops, and with it its progress thread, which would go on
		// posting the playback notification into the next start.
		((AudioPlayerService) services.get(AudioPlayerService.class.getName())).stop();
	}

	/** Registers the service for bindService; create false: onCreate runs at its first start, as Android does. */
	private static void service(final Class<? extends Service> type, final boolean create) {
		final Application app = RuntimeEnvironment.getApplication();
		final ServiceController<? extends Service> controller = Robolectric.buildService(type);
		if (create) {
			controller.create();
		} else {
			controllers.put(type.getName(), controller);
			uncreated.add(type.getName());
		}
		final Service service = controller.get();
		services.put(type.getName(), service);
		final Intent intent = new Intent(app, type);
		// A service whose onBind gives null has its starts accepted in settle even without extras.
		if (service.onBind(intent) == null) {
			unbound.add(type.getName());
		}
		// bindService on this intent hands out the service's binder.
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), service.onBind(intent));
	}

	/**
	 * One step of a user: "login" (the login item, then the first account on the sign-in page),
	 * a menu item id ("action_audios_my_list", or an item of the shown action mode), "tap:TEXT" /
	 * "press:TEXT" (tap / long press the view, list row or dialog item that shows TEXT), "play:TEXT" (the play button of the row that shows
	 * TEXT), "search:QUERY" / "type:QUERY" (submit / type in the search field), "suggestion:TEXT" (tap
	 * the search field's suggestion that shows TEXT), "scroll" (to the end of
	 * the shown list), "enter:TEXT" (type TEXT into the shown text field), "seek:PERCENT" (drag the
	 * shown seek bar there), "bar:TEXT" (tap the player bar's button described as TEXT, e.g. "Play or
	 * pause", "Next track", "Track actions"), "barseek:PERCENT" (drag the player bar's seek bar there),
	 * "plug" / "unplug" (the headset), "call" (the phone rings), "wait:MS" (let that much time pass),
	 * "back". "offline" stops the stand-in server (requests fail as with no network), "online" starts
	 * it again (with the data file's data). "STEP+STEP" does the steps one right after the other.
	 * "serve:PATH=VALUE" changes what the stand-in server answers from then on: PATH names a value of
	 * stubs/data/api.json ("version.version_code=2", "version.force_update=true"; "=null" removes it,
	 * e.g. "tokens.demo-token-ivan=null" refuses the signed-in token). "restart" closes the main screen
	 * and launches it again, as after the app was closed (the Application's onCreate runs again); what
	 * it stored stays. "put:NAME" / "remove:NAME" put a file of stubs/data/media into the audio folder
	 * (an mp3) or the video folder, or remove it from there, by hand. "idle" waits until the app's
	 * background threads (a folder scan or clean, a load) are done. "alarm": the next alarm goes off
	 * (the download checker's). "wifi:on" / "wifi:off": Wi-Fi connects or drops.
	 */
	static void step(final String step) throws Exception {
		// A "+" always splits, so a TEXT that contains "+" cannot be used.
		if (step.contains("+")) {
			// "STEP+STEP": one right after the other, with no time for answers in between.
			for (final String part : step.split("\\+")) {
				step(part);
			}
			return;
		}
		// Only the first colon splits: "serve:a.b=c" gives verb "serve" and arg "a.b=c"; "login"
		// gives an empty arg.
		final String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
		final String arg = step.substring(verb.length()).replaceFirst("^:", "");
		// The main screen is the bottom of the stack; peek() gives the top one.
		final MainActivity main = (MainActivity) activities.getLast();
		if (verb.equals("login")) {
			tap(main, "action_login");
			// settle builds the sign-in screen that the login item started for a result and puts
			// it on top.
			settle(2000);
			signIn((LoginActivity) activities.peek());
		} else if (verb.startsWith("action_")) {
			final ActionMode mode = main.selectionController.actionMode;
			// A name that R.id lacks throws NoSuchFieldException.
			final int id = R.id.class.getField(verb).getInt(null);
			// The action mode's menu comes first when it holds the item.
			if (mode != null && mode.getMenu().findItem(id) != null) {
				// An item of the action mode that selecting rows shows ("action_query_download").
				mode.getMenu().performIdentifierAction(id, 0);
			} else {
				tap(main, verb);
			}
		} else if (verb.equals("tap") || verb.equals("press") || verb.equals("play")) {
			touch(verb, arg);
		} else if (verb.equals("search") || verb.equals("type")) {
			main.searchView.setQuery(arg, verb.equals("search"));
		} else if (verb.equals("suggestion")) {
			// The search field's drop-down item that shows TEXT, tapped.
			final Cursor offered = main.searchView.getSuggestionsAdapter().getCursor();
			int position = 0;
			// Column 1 is the shown text. With no match, position ends at the row count.
			while (offered.moveToPosition(position) && !offered.getString(1).contains(arg)) {
				position++;
			}
			((AutoCompleteTextView) main.searchView.findViewById(main.getResources().getIdentifier(
					"android:id/search_src_text", null, null))).getOnItemClickListener().onItemClick(null, null, position, 0);
		} else if (verb.equals("scroll")) {
			final AbsListView list = shownList(activities.peek().getWindow().getDecorView());
			final int count = list.getAdapter().getCount();
			// The list is moved to its end (its footer shows); a list that pages hears it, as from its scroll listener.
			list.setSelection(count - 1);
			if (shadowOf(list).getOnScrollListener() != null) {
				// The arguments are first visible, visible count, total: 30 items give (25, 5,
				// 30), 3 items give (0, 3, 3).
				shadowOf(list).getOnScrollListener().onScroll(list, Math.max(0, count - 5), Math.min(5, count), count);
			}
		} else if (verb.equals("enter")) {
			final Dialog dialog = dialog();
			((EditText) first(dialog != null ? dialog.getWindow().getDecorView() : activities.peek().getWindow().getDecorView(), EditText.class)).setText(arg);
		} else if (verb.equals("seek")) {
			final SeekBar bar = (SeekBar) first(activities.peek().getWindow().getDecorView(), SeekBar.class);
			bar.setProgress(Integer.parseInt(arg));
			// The listener hears the end of a drag, as when the finger lifts.
			shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
		} else if (verb.equals("bar")) {
			act("tap", described(main.audioPlayerView, arg), arg);
		} else if (verb.equals("barseek")) {
			final SeekBar bar = (SeekBar) main.audioPlayerView.findViewById(R.id.seekBar);
			bar.setProgress(Integer.parseInt(arg));
			shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
		} else if (verb.equals("plug") || verb.equals("unplug")) {
			RuntimeEnvironment.getApplication().sendBroadcast(
					new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", verb.equals("plug") ? 1 : 0));
		} else if (verb.equals("call")) {
			shadowOf((TelephonyManager) RuntimeEnvironment.getApplication()
					.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_RINGING);
		} else if (verb.equals("serve")) {
			final Field field = ApiServer.class.getDeclaredField("data");
			field.setAccessible(true);
			// The server's own data object is changed in place, so later answers follow it until
			// the server is started anew.
			JSONObject node = (JSONObject) field.get(server);
			// "version.version_code=2" walks into "version" and sets "version_code".
			final String[] path = arg.substring(0, arg.indexOf('=')).split("\\.");
			for (int i = 0; i < path.length - 1; i++) {
				node = node.getJSONObject(path[i]);
			}
			// The value is parsed as JSON: 2 becomes a number, true a boolean, null
			// JSONObject.NULL.
			final Object value = new JSONTokener(arg.substring(arg.indexOf('=') + 1)).nextValue();
			synchronized (server) {
				// Putting a null value removes the key from the JSONObject.
				node.put(path[path.length - 1], value == JSONObject.NULL ? null : value);
			}
		} else if (verb.equals("put") || verb.equals("remove")) {
			// By hand, outside the app: an mp3 of stubs/data/media into the audio folder, others into the video folder.
			final File dir = new File(arg.endsWith("mp3") ? AppPreferences.getAudioDirectory(main) : AppPreferences.getVideoDirectory(main));
			if (verb.equals("remove")) {
				new File(dir, arg).delete();
			} else {
				dir.mkdirs();
				Files.copy(new File("stubs/data/media", arg).toPath(), new File(dir, arg).toPath(),
						StandardCopyOption.REPLACE_EXISTING);
			}
		} else if (verb.equals("restart")) {
			// The screen goes through pause, stop and destroy as when the app is closed.
			launched.pause().stop().destroy();
			activities.clear();
			// The app starts anew: MainApplication.onCreate sets the chosen language.
			RuntimeEnvironment.getApplication().onCreate();
			launched = Robolectric.buildActivity(MainActivity.class).setup();
			activities.push(launched.get());
		} else if (verb.equals("offline")) {
			server.stop();
		} else if (verb.equals("online")) {
			// A new server reads the data file, so earlier "serve:" changes are gone.
			server = ApiServer.start();
		} else if (verb.equals("alarm")) {
			// The next alarm goes off (the download checker's, set for 30 s and then every 2 minutes).
			final ShadowAlarmManager alarms = shadowOf((AlarmManager)
					RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
			if (alarms.peekNextScheduledAlarm() == null) {
				// A test that expects an alarm fails here instead of passing silently.
				throw new IllegalStateException("no alarm is set");
			}
			alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		} else if (verb.equals("wifi")) {
			// Wi-Fi connects ("wifi:on") or drops ("wifi:off"); Robolectric starts with mobile data only.
			final boolean on = arg.equals("on");
			// Only the Wi-Fi entry changes; the network is reported available either way.
			shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
					.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
							on ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
							ConnectivityManager.TYPE_WIFI, 0, true,
							on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
		} else if (verb.equals("idle")) {
			// Until no other thread runs the app's code (a folder scan or clean, a load), at most 20 s.
			final long end = System.currentTimeMillis() + 20000;
			// Only running threads with an app frame on their stack count; a blocked or waiting
			// one does not. Polled every 50 ms.
			while (System.currentTimeMillis() < end && Thread.getAllStackTraces().entrySet().stream().anyMatch(
					thread -> thread.getKey() != Thread.currentThread() && thread.getKey().getState() == Thread.State.RUNNABLE
							&& Arrays.stream(thread.getValue()).anyMatch(frame -> frame.getClassName().startsWith("me.vk.mvplayer.")))) {
				Thread.sleep(50);
			}
		} else if (verb.equals("wait")) {
			// Moves only the main looper's clock and runs what falls due; other threads are not
			// sped up.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(arg)));
		} else if (verb.equals("back")) {
			final Dialog dialog = dialog();
			// A shown dialog takes the back press before the activity does.
			if (dialog != null) {
				dialog.cancel();
			} else {
				activities.peek().onBackPressed();
			}
		} else {
			// A misspelled step fails the test instead of doing nothing.
			throw new IllegalArgumentException("unknown step " + step);
		}
	}

	/** The options menu that MainMenu holds. */
	static Menu menu(final MainActivity activity) throws Exception {
		// MainMenu keeps the menu in a private field named "menu".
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
		// Robolectric's WebView loads nothing, so the page is fetched from the last loaded URL.
		try (InputStream in = new URL(shadowOf(webView).getLastLoadedUrl()).openStream()) {
			page = new String(in.readAllBytes(), "UTF-8");
		}
		final Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(page);
		// The first href is taken as the first account. With no link, group(1) throws
		// IllegalStateException.
		link.find();
		// In the page source "&" appears as "&amp;", which is undone before the link is handed
		// over.
		shadowOf(webView).getWebViewClient().onPageStarted(webView, link.group(1).replace("&amp;", "&"), null);
	}

	/** The latest dialog that still shows on the top activity (one may show over another), else null. */
	static Dialog dialog() {
		// The list is oldest first, so it is walked from the end.
		final List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			final Dialog dialog = shown.get(i);
			Context context = dialog.getContext();
			// A dialog's context may be wrapped (a theme wrapper); it is unwrapped down to its
			// Activity.
			while (!(context instanceof Activity) && context instanceof ContextWrapper) {
				context = ((ContextWrapper) context).getBaseContext();
			}
			// Only a dialog of the top activity counts, so one left on a screen below takes no
			// taps.
			if (dialog.isShowing() && context == activities.peek()) {
				return dialog;
			}
		}
		return null;
	}

	private static void touch(final String verb, final String text) {
		final Dialog dialog = dialog();
		if (dialog != null) {
			// A button named TEXT first: a message may show the same word ("Join the group" / "Join").
			for (int which = AlertDialog.BUTTON_NEUTRAL; dialog instanceof AlertDialog && which <= AlertDialog.BUTTON_POSITIVE; which++) {
				final View button = ((AlertDialog) dialog).getButton(which);
				if (button != null && button.isShown() && ((TextView) button).getText().toString().equals(text)) {
					act(verb, button, text);
					return;
				}
			}
			if (dialog instanceof AlertDialog && ((AlertDialog) dialog).getListView() != null) {
				final ListView items = ((AlertDialog) dialog).getListView();
				for (int i = 0; i < items.getAdapter().getCount(); i++) {
					// The first item that contains TEXT wins: "List" matches any item with that
					// word.
					if (String.valueOf(items.getAdapter().getItem(i)).contains(text)) {
						shadowOf((AlertDialog) dialog).clickOnItem(i);
						return;
					}
				}
			}
			act(verb, described(dialog.getWindow().getDecorView(), text), text);
		} else {
			act(verb, described(activities.peek().getWindow().getDecorView(), text), text);
		}
	}

	private static void act(final String verb, View view, final String text) {
		if (view == null) {
			throw new IllegalStateException("nothing on the screen shows " + text);
		}
		if (verb.equals("play")) {
			// findViewById also searches the view's children, so the walk stops at the row that
			// holds the button.
			while (view.findViewById(R.id.playButton) == null) {
				view = (View) view.getParent();
			}
			view.findViewById(R.id.playButton).performClick();
			return;
		}
		final boolean longPress = verb.equals("press");
		// The touch goes to the first ancestor that takes it; a row of a list goes to its list as
		// an item click.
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

	/** The shown view under view whose text or content description shows text, or null. */
	private static View described(final View view, final String text) {
		// A hidden view hides its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		// String.valueOf gives "null" for a view with no description, so TEXT "null" would match
		// any such view.
		if (String.valueOf(view.getContentDescription()).contains(text)
				|| view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				final View found = described(((ViewGroup) view).getChildAt(i), text);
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
		// Depth first, children in order: the first match in layout order wins.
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
		// Ten quiet passes with a 30 ms sleep each: at least 300 ms with nothing moving.
		while (System.currentTimeMillis() < end && quiet < 10) {
			boolean moved = !shadowOf(Looper.getMainLooper()).isIdle();
			shadowOf(Looper.getMainLooper()).idle();
			Intent intent;
			while ((intent = shadowOf(app).getNextStartedService()) != null) {
				// Robolectric lists bindService's intents here too: the app binds with no extras or with
				// the intent it has just started; a service that nothing binds starts without extras.
				final String name = intent.getComponent().getClassName();
				// A bind, or the same start listed a second time, is skipped.
				if (intent == lastStarted || intent.getExtras() == null && !unbound.contains(name)) {
					continue;
				}
				lastStarted = intent;
				moved = true;
				// The first start creates the service, as Android does.
				if (uncreated.remove(name)) {
					controllers.get(name).create();
				}
				// Start ids count the starts of one service instance from 1, as Android's do.
				final int startId = lastIds.containsKey(name) ? lastIds.get(name) + 1 : 1;
				lastIds.put(name, startId);
				services.get(name).onStartCommand(intent, 0, startId);
			}
			// destroyIfStopped only replaces values of existing keys, which is not a structural
			// change, so this loop can go on.
			for (final String name : controllers.keySet()) {
				moved |= destroyIfStopped(app, name);
			}
			moved |= connect(app);
			final Activity top = activities.peek();
			final ShadowActivity.IntentForResult child = shadowOf(top).getNextStartedActivityForResult();
			// Robolectric lists startActivity's intents here too; other apps' activities are printed below.
			if (child != null && child.intent.getComponent() != null) {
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
				// Drained so that the same intents are not listed again.
				while ((intent = shadowOf(top).getNextStartedActivity()) != null) {
					// Activities of other apps (a player, a browser); the app's own come for a result above.
					if (intent.getComponent() == null) {
						System.out.println("== intent: " + intent.getAction() + " " + intent.getData() + " " + intent.getType());
					}
				}
			}
			// A running or queued download keeps the loop from counting quiet passes.
			quiet = moved || downloading() ? 0 : quiet + 1;
			Thread.sleep(30);
		}
	}

	/**
	 * Android destroys a download service that has stopped itself (stopSelf(), or stopSelf(id) with its
	 * latest start id; the app binds it without BIND_AUTO_CREATE): its connections lose it and the next
	 * start creates a new one.
	 */
	private static boolean destroyIfStopped(final Application app, final String name) throws Exception {
		final Service service = services.get(name);
		final int stopId = shadowOf(service).getStopSelfId();
		// stopSelf() gives id 0; stopSelf(id) stops the service only with the latest start id.
		if (uncreated.contains(name) || !shadowOf(service).isStoppedBySelf() || stopId != 0 && stopId != lastIds.get(name)) {
			return false;
		}
		for (final Intent pending : shadowOf(app).getAllStartedServices()) {
			// Any start with extras still pending keeps the service alive.
			if (name.equals(pending.getComponent().getClassName()) && pending.getExtras() != null) {
				return false; // a start Android would have counted already
			}
		}
		controllers.get(name).destroy();
		lastIds.remove(name);
		// The replacement is uncreated until its next start.
		service(Class.forName(name).asSubclass(Service.class), false);
		for (final ServiceConnection connection : connections(name)) {
			// Only connections that had the service hear that it is gone.
			if (connected.remove(connection)) {
				connection.onServiceDisconnected(new ComponentName(app, name));
			}
		}
		return true;
	}

	/**
	 * Hands the running download service to each connection bound to it that does not have it yet:
	 * Android calls onServiceConnected once per connection (Robolectric would on every bindService,
	 * so Host.start declares the service unbindable to Robolectric).
	 */
	private static boolean connect(final Application app) {
		final String name = DownloadService.class.getName();
		final Set<ServiceConnection> bound = connections(name);
		// A connection that unbound is forgotten, so its next bind is handed the service again.
		connected.retainAll(bound);
		boolean moved = false;
		for (final ServiceConnection connection : bound) {
			// An uncreated service is not handed out; the connection waits until a start creates
			// it.
			if (!uncreated.contains(name) && connected.add(connection)) {
				final Intent intent = new Intent(app, DownloadService.class);
				connection.onServiceConnected(intent.getComponent(), services.get(name).onBind(intent));
				moved = true;
			}
		}
		return moved;
	}

	/** The connections bound to the named service (the app binds DownloadService through DownloadServiceConnection). */
	private static Set<ServiceConnection> connections(final String name) {
		final Set<ServiceConnection> bound = Collections.newSetFromMap(new IdentityHashMap<ServiceConnection, Boolean>());
		for (final ServiceConnection connection : shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections()) {
			// For any other service name the set stays empty.
			if (name.equals(DownloadService.class.getName()) && connection instanceof DownloadServiceConnection) {
				bound.add(connection);
			}
		}
		return bound;
	}

	/** True while the download service's worker thread runs a download or has one waiting. */
	private static boolean downloading() throws Exception {
		final Field field = DownloadService.class.getDeclaredField("executor");
		field.setAccessible(true);
		final Object worker = field.get(services.get(DownloadService.class.getName()));
		// A missing executor (null) counts as not downloading.
		return worker instanceof ThreadPoolExecutor && (((ThreadPoolExecutor) worker).getActiveCount() > 0
				|| !((ThreadPoolExecutor) worker).getQueue().isEmpty());
	}

	/** The text of the latest toast, or null. */
	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
