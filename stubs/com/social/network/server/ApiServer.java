/*
 * Stand-in for the social network's API server (not reachable here): a small HTTP server on this
 * machine's loopback that answers every request of the stand-in ApiClient from the data file
 * stubs/data/api.json, serves the media files under stubs/data/media that the records' URLs point
 * at (with Range requests, as the downloads resume), and serves a sign-in page whose links
 * redirect to the login helper's prefix com.social.network.api.LoginRedirect.prefix with an access token and a user id.
 *
 * Requests go to /method/<name>?access_token=...&<params> and are answered VK style with
 * {"response": ...} or {"error": {"error_code": ..., "error_msg": ...}}; an unknown token gets
 * error 5. Lists are answered as {"count": total, "items": page}, paged by the offset and count
 * of the request (walls, whose requests carry no count, by 50 posts). Adding and deleting audios
 * change the data in memory only; the data file is not written.
 *
 * Start it with ApiServer.start(): it binds a free loopback port and sets the ApiClient address
 * setting (system property "mvplayer.api.url") and the redirect prefix to it.
 */
package com.social.network.server;

import com.social.network.api.ApiClient;
import com.social.network.api.LoginRedirect;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ApiServer {

	/** Posts in one page of a wall. */
	private static final int WALL_PAGE = 50;

	private final HttpServer server;
	private final ExecutorService executor;
	private final String url;
	private final File media;
	private final JSONObject data;
	private final List<JSONObject> audios;

	private ApiServer(final File dir) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		final String host = server.getAddress().getAddress().getHostAddress();
		url = "http://" + (host.indexOf(':') >= 0 ? "[" + host + "]" : host) + ":" + server.getAddress().getPort();
		media = new File(dir, "media");
		try {
			data = new JSONObject(new String(Files.readAllBytes(new File(dir, "api.json").toPath()), "UTF-8")
					.replace("{base}", url));
			audios = list(data.getJSONArray("audios"));
		} catch (JSONException e) {
			throw new IOException("bad data file", e);
		}
		executor = Executors.newCachedThreadPool(r -> {
			final Thread thread = new Thread(r, "ApiServer");
			thread.setDaemon(true);
			return thread;
		});
		server.setExecutor(executor);
		server.createContext("/method/", this::answerMethod);
		server.createContext("/media/", this::answerMedia);
		server.createContext("/authorize", this::answerSignIn);
		server.createContext("/blank.html",
				exchange -> send(exchange, 200, "text/html; charset=utf-8", "<html><body></body></html>"));
	}

	/**
	 * Starts a server on a free loopback port with the data of stubs/data (looked for from the
	 * working directory upwards) and points ApiClient and the login redirect at it.
	 */
	public static ApiServer start() throws IOException {
		File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
		while (dir != null && !new File(dir, "stubs/data/api.json").isFile()) {
			dir = dir.getParentFile();
		}
		if (dir == null) {
			throw new IOException("stubs/data/api.json not found");
		}
		final ApiServer apiServer = new ApiServer(new File(dir, "stubs/data"));
		apiServer.server.start();
		System.setProperty(ApiClient.URL_PROPERTY, apiServer.url);
		LoginRedirect.prefix = apiServer.url + "/blank.html";
		return apiServer;
	}

	/** Stops the server; requests made afterwards fail with an IOException. */
	public void stop() {
		server.stop(0);
		executor.shutdownNow();
	}

	/** The server's address, e.g. "http://127.0.0.1:40123". */
	public String getUrl() {
		return url;
	}

	private void answerMethod(final HttpExchange exchange) throws IOException {
		final Map<String, String> params = new HashMap<String, String>();
		final String query = exchange.getRequestURI().getRawQuery();
		for (final String pair : query == null ? new String[0] : query.split("&")) {
			final int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		final String method = exchange.getRequestURI().getPath().substring("/method/".length());
		JSONObject answer;
		try {
			synchronized (this) {
				answer = new JSONObject().put("response", respond(method, params));
			}
		} catch (ApiError e) {
			answer = error(e.code, e.getMessage());
		} catch (Exception e) {
			answer = error(1, "Unknown error occurred: " + e);
		}
		send(exchange, 200, "application/json; charset=utf-8", answer.toString());
	}

	private Object respond(final String method, final Map<String, String> p) throws JSONException, ApiError {
		final JSONObject tokens = data.getJSONObject("tokens");
		final String token = p.get("access_token");
		// Tokens come from a fixed table in the data file, each mapped to a user id; an unknown or
		// missing token gets error 5, so callers see a NullPointerException from ApiClient. This
		// stub never issues, expires or revokes a token, unlike the social network's server, which
		// issues tokens at sign-in.
		if (token == null || !tokens.has(token)) {
			throw new ApiError(5, "User authorization failed: invalid access_token");
		}
		final long me = tokens.getLong(token);
		if ("users.isAppUser".equals(method)) {
			return 1;
		} else if ("app.getVersion".equals(method)) {
			return data.getJSONObject("version");
		} else if ("app.getConfig".equals(method)) {
			return data.getJSONObject("config");
		} else if ("users.get".equals(method)) {
			final JSONArray result = new JSONArray();
			for (final String id : p.get("user_ids").split(",")) {
				result.put(find(list(data.getJSONArray("users")), "id", Long.parseLong(id.trim())));
			}
			return result;
		} else if ("friends.get".equals(method)) {
			final JSONArray ids = find(list(data.getJSONArray("users")), "id", number(p, "user_id", me))
					.getJSONArray("friends");
			final List<JSONObject> friends = new ArrayList<JSONObject>();
			for (int i = 0; i < ids.length(); i++) {
				friends.add(find(list(data.getJSONArray("users")), "id", ids.getLong(i)));
			}
			return page(friends, p, 100);
		} else if ("groups.get".equals(method)) {
			final List<JSONObject> groups = new ArrayList<JSONObject>();
			for (final JSONObject group : list(data.getJSONArray("groups"))) {
				if (contains(group.getJSONArray("members"), number(p, "user_id", me))) {
					groups.add(group);
				}
			}
			return page(groups, p, 100);
		} else if ("audio.get".equals(method)) {
			return page(filter(audios, "owner_id", number(p, "owner_id", me)), p, 100);
		} else if ("audio.getById".equals(method)) {
			final JSONArray result = new JSONArray();
			for (final String ref : p.get("audios").split(",")) {
				final String[] ids = ref.trim().split("_");
				final JSONObject audio = audio(Long.parseLong(ids[0]), Long.parseLong(ids[1]));
				if (audio != null) {
					result.put(audio);
				}
			}
			return result;
		} else if ("audio.search".equals(method)) {
			return page(search(audios, p.get("q"), "artist", "title"), p, 100);
		} else if ("audio.getPopular".equals(method)) {
			final long genre = number(p, "genre_id", 0);
			return page(genre == 0 ? audios : filter(audios, "genre_id", genre), p, 100);
		} else if ("audio.getRecommendations".equals(method)) {
			final JSONArray ids = data.getJSONArray("recommendations");
			final List<JSONObject> result = new ArrayList<JSONObject>();
			for (int i = 0; i < ids.length(); i++) {
				result.addAll(filter(audios, "id", ids.getLong(i)));
			}
			return page(result, p, 100);
		} else if ("audio.add".equals(method)) {
			final JSONObject audio = audio(number(p, "owner_id", 0), number(p, "audio_id", 0));
			if (audio == null) {
				throw new ApiError(15, "Access denied: no such audio");
			}
			long id = 0;
			for (final JSONObject other : audios) {
				id = Math.max(id, other.getLong("id"));
			}
			// In this stub the added copy gets the highest id among all audios plus one (ids 7 and
			// 12 give 13), whatever its owner, and lives only in the in-memory list, so it is gone
			// after a restart. The social network's server keeps added audios.
			final JSONObject copy = new JSONObject(audio.toString()).put("id", id + 1).put("owner_id", me);
			// A new audio heads the user's list.
			audios.add(0, copy);
			return id + 1;
		} else if ("audio.delete".equals(method)) {
			final JSONObject audio = audio(number(p, "owner_id", me), number(p, "audio_id", 0));
			if (audio == null || audio.getLong("owner_id") != me) {
				throw new ApiError(15, "Access denied: not an audio of the user");
			}
			// Deleting removes the record from memory only; the data file still holds it, so a new
			// server started from the same data has it again.
			audios.remove(audio);
			return 1;
		} else if ("video.get".equals(method)) {
			return page(filter(list(data.getJSONArray("videos")), "owner_id", number(p, "owner_id", me)), p, 100);
		} else if ("video.getUserVideos".equals(method)) {
			final List<JSONObject> result = new ArrayList<JSONObject>();
			for (final JSONObject video : list(data.getJSONArray("videos"))) {
				final JSONArray tags = video.optJSONArray("tags");
				if (tags != null && contains(tags, number(p, "user_id", me))) {
					result.add(video);
				}
			}
			return page(result, p, 100);
		} else if ("video.search".equals(method)) {
			return page(search(list(data.getJSONArray("videos")), p.get("q"), "title"), p, 100);
		} else if ("wall.get".equals(method)) {
			return page(wall(number(p, "owner_id", me), p.get("filter")), p, WALL_PAGE);
		}
		throw new ApiError(3, "Unknown method passed: " + method);
	}

	/** Posts of an owner's wall with an attachment of the kind ("audio", "video"). */
	private List<JSONObject> wall(final long owner, final String kind) throws JSONException {
		final List<JSONObject> posts = new ArrayList<JSONObject>();
		final List<JSONObject> pool = "audio".equals(kind) ? audios : list(data.getJSONArray("videos"));
		for (final JSONObject post : filter(list(data.getJSONArray("walls")), "owner_id", owner)) {
			final List<JSONObject> attached = post.has(kind) ? filter(pool, "id", post.getLong(kind))
					: new ArrayList<JSONObject>();
			if (!attached.isEmpty()) {
				posts.add(new JSONObject().put("id", post.getLong("id")).put("owner_id", owner)
						.put("text", post.optString("text"))
						.put("attachments", new JSONArray().put(new JSONObject().put("type", kind)
								.put(kind, attached.get(0)))));
			}
		}
		return posts;
	}

	private JSONObject audio(final long owner, final long id) throws JSONException {
		for (final JSONObject audio : audios) {
			if (audio.getLong("owner_id") == owner && audio.getLong("id") == id) {
				return audio;
			}
		}
		return null;
	}

	private static JSONObject page(final List<JSONObject> all, final Map<String, String> p, final int count)
			throws JSONException {
		final int offset = (int) Math.min(Math.max(number(p, "offset", 0), 0), all.size());
		final int end = (int) Math.min(offset + Math.max(number(p, "count", count), 0), all.size());
		return new JSONObject().put("count", all.size()).put("items", new JSONArray(all.subList(offset, end)));
	}

	private static List<JSONObject> filter(final List<JSONObject> all, final String key, final long value)
			throws JSONException {
		final List<JSONObject> result = new ArrayList<JSONObject>();
		for (final JSONObject o : all) {
			if (o.optLong(key) == value) {
				result.add(o);
			}
		}
		return result;
	}

	/** Items with the query in one of the keys' values, ignoring case. */
	private static List<JSONObject> search(final List<JSONObject> all, final String query, final String... keys) {
		final String q = (query == null ? "" : query).toLowerCase(Locale.ROOT);
		final List<JSONObject> result = new ArrayList<JSONObject>();
		for (final JSONObject o : all) {
			for (final String key : keys) {
				if (o.optString(key).toLowerCase(Locale.ROOT).contains(q)) {
					result.add(o);
					break;
				}
			}
		}
		return result;
	}

	private static JSONObject find(final List<JSONObject> all, final String key, final long value)
			throws JSONException, ApiError {
		final List<JSONObject> found = filter(all, key, value);
		if (found.isEmpty()) {
			throw new ApiError(113, "Invalid " + key + ": " + value);
		}
		return found.get(0);
	}

	private static boolean contains(final JSONArray ids, final long id) throws JSONException {
		for (int i = 0; i < ids.length(); i++) {
			if (ids.getLong(i) == id) {
				return true;
			}
		}
		return false;
	}

	private static List<JSONObject> list(final JSONArray array) throws JSONException {
		final List<JSONObject> result = new ArrayList<JSONObject>();
		for (int i = 0; i < array.length(); i++) {
			result.add(array.getJSONObject(i));
		}
		return result;
	}

	private static long number(final Map<String, String> p, final String key, final long fallback) {
		final String value = p.get(key);
		return value == null || value.isEmpty() || "null".equals(value) ? fallback : Long.parseLong(value);
	}

	private static JSONObject error(final int code, final String message) {
		try {
			return new JSONObject().put("error", new JSONObject().put("error_code", code).put("error_msg", message));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * A media file, whole or from the start of a "bytes=N-" or "bytes=N-M" Range; 416 past its end.
	 * With "ranges" false in the data the Range is ignored and the whole file comes with 200, as from
	 * a server without Range support.
	 */
	private void answerMedia(final HttpExchange exchange) throws IOException {
		final String name = exchange.getRequestURI().getPath().substring("/media/".length());
		final File file = new File(media, name);
		if (name.contains("/") || name.startsWith(".") || !file.isFile()) {
			send(exchange, 404, "text/plain", "not found");
			return;
		}
		final long length = file.length();
		long start = 0;
		long end = length - 1;
		final String range;
		synchronized (this) {
			range = data.optBoolean("ranges", true) ? exchange.getRequestHeaders().getFirst("Range") : null;
		}
		if (range != null && range.startsWith("bytes=")) {
			final String[] bounds = range.substring("bytes=".length()).split("-", -1);
			start = Long.parseLong(bounds[0].trim());
			if (bounds.length > 1 && !bounds[1].trim().isEmpty()) {
				end = Math.min(end, Long.parseLong(bounds[1].trim()));
			}
			if (start >= length || start > end) {
				exchange.getResponseHeaders().set("Content-Range", "bytes */" + length);
				exchange.sendResponseHeaders(416, -1);
				exchange.close();
				return;
			}
			exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + length);
		}
		final String type = name.endsWith(".mp3") ? "audio/mpeg" : name.endsWith(".mp4") ? "video/mp4"
				: name.endsWith(".png") ? "image/png" : "text/html; charset=utf-8";
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
		final byte[] body = new byte[(int) (end - start + 1)];
		final RandomAccessFile in = new RandomAccessFile(file, "r");
		try {
			in.seek(start);
			in.readFully(body);
		} finally {
			in.close();
		}
		exchange.sendResponseHeaders(range != null ? 206 : 200, body.length);
		final OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** The sign-in page: one link per known account, and a cancel link, to the redirect prefix. */
	private void answerSignIn(final HttpExchange exchange) throws IOException {
		// The page in this stub asks for no password or permission: each account in the token
		// table gets a link that signs in at once. The social network's sign-in page asks for
		// credentials first.
		final StringBuilder html = new StringBuilder(
				"<html><head><title>Sign in</title></head><body><h3>Sign in (stand-in server)</h3>");
		try {
			final JSONObject tokens = data.getJSONObject("tokens");
			for (final Iterator<String> it = tokens.keys(); it.hasNext(); ) {
				final String token = it.next();
				final JSONObject user = find(list(data.getJSONArray("users")), "id", tokens.getLong(token));
				html.append("<p><a href=\"").append(LoginRedirect.prefix).append("#access_token=").append(token)
						.append("&amp;expires_in=0&amp;user_id=").append(user.getLong("id")).append("\">")
						.append(user.getString("first_name")).append(' ').append(user.getString("last_name"))
						.append("</a></p>");
			}
		} catch (JSONException | ApiError e) {
			throw new IOException(e);
		}
		html.append("<p><a href=\"").append(LoginRedirect.prefix).append("#error=access_denied\">Cancel</a></p></body></html>");
		send(exchange, 200, "text/html; charset=utf-8", html.toString());
	}

	private static void send(final HttpExchange exchange, final int code, final String type, final String text)
			throws IOException {
		final byte[] body = text.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length);
		final OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** An error answer with a VK style error code. */
	private static final class ApiError extends Exception {

		private static final long serialVersionUID = 1L;

		final int code;

		ApiError(final int code, final String message) {
			super(message);
			this.code = code;
		}
	}
}
