package me.vk.mvplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.webkit.WebView;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import com.social.network.server.ApiServer;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import me.vk.mvplayer.downloader.DownloadService;
import me.vk.mvplayer.downloader.DownloadServiceChecker;
import me.vk.mvplayer.player.AudioPlayerService;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Does the Android host's part for the start and the tests: the stand-in API server, media info for
 * Robolectric's MediaPlayer, and the app's services behind bindService and startService.
 */
final class Host {

	static ApiServer server;

	private static final Map<String, Service> services = new HashMap<String, Service>();
	private static int startId = 0;

	private Host() {}

	/** Starts the stand-in server and the services; call before MainActivity is built. */
	static void start() throws Exception {
		server = ApiServer.start();
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(4000, 10));
		services.clear();
		service(AudioPlayerService.class);
		service(DownloadService.class);
		service(DownloadServiceChecker.class);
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

	/** The options menu that MainMenu holds. */
	static Menu menu(final MainActivity activity) throws Exception {
		final Field field = MainMenu.class.getDeclaredField("menu");
		field.setAccessible(true);
		return (Menu) field.get(activity.optionsMenuHelper);
	}

	/** Taps the options menu item with the given id name, as a user does. */
	static void tap(final MainActivity activity, final String idName) throws Exception {
		menu(activity).performIdentifierAction(R.id.class.getField(idName).getInt(null), 0);
	}

	/**
	 * Taps the login item, then does what the sign-in screen's WebView does when the user taps the
	 * stand-in's sign-in link, and hands the screen's result back to MainActivity.
	 */
	static void login(final MainActivity activity) throws Exception {
		tap(activity, "action_login");
		final Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, request).setup().get();
		final WebView webView = (WebView) login.findViewById(R.id.webView);
		final String page;
		try (InputStream in = new URL(shadowOf(webView).getLastLoadedUrl()).openStream()) {
			page = new String(in.readAllBytes(), "UTF-8");
		}
		final Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(page);
		link.find();
		shadowOf(webView).getWebViewClient().onPageStarted(webView, link.group(1).replace("&amp;", "&"), null);
		shadowOf(activity).receiveResult(request, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
	}

	/** Runs the main looper and the started services until nothing moves for a while, at most timeoutMs. */
	static void settle(final long timeoutMs) throws InterruptedException {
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
				final Service service = services.get(intent.getComponent().getClassName());
				service.onStartCommand(intent, 0, ++startId);
			}
			quiet = moved ? 0 : quiet + 1;
			Thread.sleep(30);
		}
	}
}
