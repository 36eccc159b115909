/*
 * Stand-in for the social network's API client library (the library is not served here). It has
 * exactly the requests VkClient makes: each one is sent over HTTP to the stand-in API server
 * (com.social.network.server.ApiServer) at the address the system property "mvplayer.api.url"
 * gives (this machine's loopback by default), and the JSON answer is parsed into the records of
 * com.api.client.model, com.vk.api.model, com.app.api.model and com.promo.data.model.
 *
 * An unreachable server gives an IOException. An answer that refuses the access token gives a
 * NullPointerException, which the callers report as an authorization error; any other error
 * answer gives a JSONException.
 */
package com.social.network.api;

import com.api.client.model.MediaItem;
import com.api.client.model.Playlist;
import com.api.client.model.User;
import com.app.api.model.ApiConfig;
import com.app.api.model.VersionInfo;
import com.promo.data.model.PromoInfo;
import com.vk.api.model.DownloadRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ApiClient {

	/** System property with the API server address, e.g. "http://127.0.0.1:8089". */
	public static final String URL_PROPERTY = "mvplayer.api.url";

	/** Error code of an answer that refuses the access token. */
	private static final int AUTH_FAILED = 5;

	private final String accessToken;
	private final String appId;

	public ApiClient(final String accessToken, final String appId) {
		this.accessToken = accessToken;
		this.appId = appId;
	}

	/** The API server address: the system property, or port 8089 of the loopback address. */
	public static String baseUrl() {
		final String host = InetAddress.getLoopbackAddress().getHostAddress();
		return System.getProperty(URL_PROPERTY,
				"http://" + (host.indexOf(':') >= 0 ? "[" + host + "]" : host) + ":8089");
	}

	/** Session check. */
	public boolean isAppUser() throws IOException, JSONException {
		return ((Number) call("users.isAppUser")).intValue() == 1;
	}

	/** The app's latest version. */
	public VersionInfo getVersion() throws IOException, JSONException {
		final JSONObject o = (JSONObject) call("app.getVersion");
		final VersionInfo info = new VersionInfo();
		info.versionCode = o.getInt("version_code");
		info.forceUpdate = o.optBoolean("force_update");
		info.packageName = o.optString("package_name");
		info.url = o.optString("url", null);
		return info;
	}

	/** The app's server-side config with its promo (null when none). */
	public ApiConfig getConfig() throws IOException, JSONException {
		final JSONObject o = (JSONObject) call("app.getConfig");
		final ApiConfig config = new ApiConfig();
		final JSONObject promo = o.optJSONObject("promo");
		if (promo != null) {
			config.promo = new PromoInfo();
			config.promo.url = promo.optString("url", null);
		}
		return config;
	}

	/** Profiles of the given users. */
	public ArrayList<User> getUsers(final ArrayList<Long> uids, final String fields, final String nameCase)
			throws IOException, JSONException {
		final StringBuilder ids = new StringBuilder();
		for (final Long uid : uids) {
			ids.append(ids.length() > 0 ? "," : "").append(uid);
		}
		return users((JSONArray) call("users.get", "user_ids", ids.toString(), "fields", fields,
				"name_case", nameCase));
	}

	/** Audios by "ownerId_audioId" (comma separated). */
	public ArrayList<MediaItem> getAudiosById(final String audios) throws IOException, JSONException {
		return audios((JSONArray) call("audio.getById", "audios", audios));
	}

	/** Adds an audio to the logged-in user's audios; returns the new audio's id. */
	public String addAudio(final long audioId, final long ownerId) throws IOException, JSONException {
		return String.valueOf(call("audio.add", "audio_id", "" + audioId, "owner_id", "" + ownerId));
	}

	/** Deletes an audio of the logged-in user's audios. */
	public String deleteAudio(final long audioId, final long ownerId) throws IOException, JSONException {
		return String.valueOf(call("audio.delete", "audio_id", "" + audioId, "owner_id", "" + ownerId));
	}

	/** Audios of a user (uid) or of a group (gid). */
	public ArrayList<MediaItem> getAudios(final Long uid, final Long gid, final long count, final long offset)
			throws IOException, JSONException {
		return audios(items(call("audio.get", "owner_id", "" + owner(uid, gid), "count", "" + count,
				"offset", "" + offset)));
	}

	/** Videos on the wall of a user (uid) or of a group (gid), 50 posts a page. */
	public ArrayList<DownloadRequest> getWallVideos(final Long uid, final Long gid, final int offset)
			throws IOException, JSONException {
		return videos(attachments(wall(uid, gid, offset, "video"), "video"));
	}

	/** Videos the user is tagged in. */
	public ArrayList<DownloadRequest> getUserVideos(final long uid, final long count, final long offset)
			throws IOException, JSONException {
		return videos(items(call("video.getUserVideos", "user_id", "" + uid, "count", "" + count,
				"offset", "" + offset)));
	}

	/** Audios on the wall of a user (uid) or of a group (gid), 50 posts a page. */
	public ArrayList<MediaItem> getWallAudios(final Long uid, final Long gid, final int offset)
			throws IOException, JSONException {
		return audios(attachments(wall(uid, gid, offset, "audio"), "audio"));
	}

	/** Videos of an owner (a negative owner id is a group). */
	public ArrayList<DownloadRequest> getVideos(final long ownerId, final long count, final long offset)
			throws IOException, JSONException {
		return videos(items(call("video.get", "owner_id", "" + ownerId, "count", "" + count,
				"offset", "" + offset)));
	}

	/** Friends of a user. */
	public ArrayList<User> getFriends(final long uid, final String fields, final long count, final long offset)
			throws IOException, JSONException {
		return users(items(call("friends.get", "user_id", "" + uid, "fields", fields, "count", "" + count,
				"offset", "" + offset)));
	}

	/** Audios whose artist or title contains the query. */
	public ArrayList<MediaItem> searchAudios(final String query, final Long count, final Long offset)
			throws IOException, JSONException {
		return audios(items(call("audio.search", "q", query, "count", "" + count, "offset", "" + offset)));
	}

	/** Videos whose title contains the query. */
	public ArrayList<DownloadRequest> searchVideos(final String query, final Long count, final Long offset)
			throws IOException, JSONException {
		return videos(items(call("video.search", "q", query, "count", "" + count, "offset", "" + offset)));
	}

	/** Popular audios of a genre (code of me.vk.mvplayer.vkapi.Genre; 0 is all genres). */
	public ArrayList<MediaItem> getPopularAudios(final int genreId, final long count, final long offset)
			throws IOException, JSONException {
		return audios(items(call("audio.getPopular", "genre_id", "" + genreId, "count", "" + count,
				"offset", "" + offset)));
	}

	/** Audios recommended to the logged-in user. */
	public ArrayList<MediaItem> getRecommendations(final long count, final long offset) throws IOException, JSONException {
		return audios(items(call("audio.getRecommendations", "count", "" + count, "offset", "" + offset)));
	}

	/** Groups of a user. */
	public ArrayList<Playlist> getGroups(final long uid, final long count, final long offset)
			throws IOException, JSONException {
		final JSONArray items = items(call("groups.get", "user_id", "" + uid, "extended", "1",
				"count", "" + count, "offset", "" + offset));
		final ArrayList<Playlist> groups = new ArrayList<Playlist>();
		for (int i = 0; i < items.length(); i++) {
			final JSONObject o = items.getJSONObject(i);
			final Playlist group = new Playlist();
			group.id = o.getLong("id");
			group.name = o.optString("name");
			group.photo = o.optString("photo_50", null);
			groups.add(group);
		}
		return groups;
	}

	private static long owner(final Long uid, final Long gid) {
		return uid != null ? uid : -gid;
	}

	private JSONArray wall(final Long uid, final Long gid, final int offset, final String filter)
			throws IOException, JSONException {
		return items(call("wall.get", "owner_id", "" + owner(uid, gid), "offset", "" + offset,
				"filter", filter));
	}

	/** The attachments of the given type of the wall posts. */
	private static JSONArray attachments(final JSONArray posts, final String type) throws JSONException {
		final JSONArray result = new JSONArray();
		for (int i = 0; i < posts.length(); i++) {
			final JSONArray list = posts.getJSONObject(i).optJSONArray("attachments");
			for (int j = 0; list != null && j < list.length(); j++) {
				final JSONObject attachment = list.getJSONObject(j);
				if (type.equals(attachment.optString("type"))) {
					result.put(attachment.getJSONObject(type));
				}
			}
		}
		return result;
	}

	private static JSONArray items(final Object response) throws JSONException {
		return ((JSONObject) response).getJSONArray("items");
	}

	private static ArrayList<MediaItem> audios(final JSONArray items) throws JSONException {
		final ArrayList<MediaItem> audios = new ArrayList<MediaItem>();
		for (int i = 0; i < items.length(); i++) {
			final JSONObject o = items.getJSONObject(i);
			final MediaItem audio = new MediaItem();
			audio.id = o.getLong("id");
			audio.ownerId = o.getLong("owner_id");
			audio.artist = o.optString("artist", null);
			audio.title = o.optString("title");
			audio.duration = o.optInt("duration");
			audio.url = o.optString("url", null);
			audios.add(audio);
		}
		return audios;
	}

	private static ArrayList<DownloadRequest> videos(final JSONArray items) throws JSONException {
		final ArrayList<DownloadRequest> videos = new ArrayList<DownloadRequest>();
		for (int i = 0; i < items.length(); i++) {
			final JSONObject o = items.getJSONObject(i);
			final JSONObject files = o.optJSONObject("files");
			final DownloadRequest video = new DownloadRequest();
			video.id = o.getLong("id");
			video.ownerId = o.getLong("owner_id");
			video.title = o.optString("title");
			video.description = o.optString("description");
			video.duration = o.optInt("duration");
			video.image = o.optString("photo_130", null);
			video.player = o.optString("player", null);
			video.url = o.optString("url", null);
			if (files != null) {
				video.mp4_240 = files.optString("mp4_240", null);
				video.mp4_360 = files.optString("mp4_360", null);
				video.mp4_480 = files.optString("mp4_480", null);
				video.mp4_720 = files.optString("mp4_720", null);
				video.flv_360 = files.optString("flv_360", null);
			}
			videos.add(video);
		}
		return videos;
	}

	private static ArrayList<User> users(final JSONArray items) throws JSONException {
		final ArrayList<User> users = new ArrayList<User>();
		for (int i = 0; i < items.length(); i++) {
			final JSONObject o = items.getJSONObject(i);
			final User user = new User();
			user.id = o.getLong("id");
			user.firstName = o.optString("first_name");
			user.lastName = o.optString("last_name");
			user.photo = o.optString("photo_50", null);
			users.add(user);
		}
		return users;
	}

	/**
	 * Sends one request (name and value pairs; null values are left out) and returns the
	 * "response" of the answer.
	 */
	private Object call(final String method, final String... params) throws IOException, JSONException {
		final StringBuilder query = new StringBuilder("access_token=")
				.append(URLEncoder.encode(String.valueOf(accessToken), "UTF-8"))
				.append("&app_id=").append(URLEncoder.encode(String.valueOf(appId), "UTF-8"));
		for (int i = 0; i + 1 < params.length; i += 2) {
			if (params[i + 1] != null) {
				query.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
			}
		}
		final HttpURLConnection connection =
				(HttpURLConnection) new URL(baseUrl() + "/method/" + method + "?" + query).openConnection();
		connection.setConnectTimeout(5000);
		connection.setReadTimeout(15000);
		final String body;
		try {
			final InputStream in = connection.getResponseCode() < 400
					? connection.getInputStream() : connection.getErrorStream();
			final ByteArrayOutputStream out = new ByteArrayOutputStream();
			final byte[] buffer = new byte[8192];
			for (int n; in != null && (n = in.read(buffer)) != -1; ) {
				out.write(buffer, 0, n);
			}
			body = out.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
		final JSONObject answer = new JSONObject(body);
		final JSONObject error = answer.optJSONObject("error");
		if (error != null) {
			final String message = method + ": " + error.optString("error_msg");
			if (error.optInt("error_code") == AUTH_FAILED) {
				// The callers report a NullPointerException as an authorization error.
				throw new NullPointerException(message);
			}
			throw new JSONException(message);
		}
		return answer.get("response");
	}
}
