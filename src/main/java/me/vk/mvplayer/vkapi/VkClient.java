/*
 * Wraps an ApiClient for one user session, restoring the stored token at construction and
 * rebuilding or dropping the client on login and logout. The SessionPrefs instance supplies the
 * user id for the queries about the current user. The api field is null whenever no token is held,
 * so request methods may be called only while isLoggedIn is true. Many methods pair a fixed page
 * size with the caller's offset: 100 for audio lists, 30 for video lists, 200 for friends and
 * groups.
 */
package me.vk.mvplayer.vkapi;

import android.content.Context;

import com.api.client.model.MediaItem;
import com.api.client.model.User;
import com.app.api.model.ApiConfig;
import com.app.api.model.VersionInfo;
import com.social.network.api.ApiClient;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

public final class VkClient {

	private static final String TAG = VkClient.class.getSimpleName();

	private final Context    context;
	private final SessionPrefs session;
	private       ApiClient  api = null;

	public VkClient(Context context) {

		this.context = context;
		session      = new SessionPrefs();
		session.load( context );

		String accessToken = session.getAccessToken();

		if( accessToken != null ) {
			// A stored token is enough to rebuild the client, so a restart needs no new login.
			api = new ApiClient( accessToken, "YOUR_VK_APP_ID" );
		}
	}

	public ApiConfig getApiConfig() throws IOException, JSONException {
		return api.getConfig();
	}

	public VersionInfo getVersionInfo() throws IOException, JSONException {
		return api.getVersion();
	}

	public void login(String accessToken, long userId) {

		session.setAccessToken( accessToken );
		session.setUserId( userId );
		// The session is saved before the client is built, so the token survives a restart even if
		// the app stops right after login.
		session.save( context );

		api = new ApiClient( accessToken, "YOUR_VK_APP_ID" );
	}

	public void logout() {

		// Logout stores null and 0, the same defaults load falls back to, so the next construction
		// leaves api null.
		session.setAccessToken( null );
		session.setUserId( 0 );
		session.save( context );

		api = null;
	}

	/**
	 * Asks the API through a network call, unlike isLoggedIn, which only checks whether a client
	 * exists.
	 */
	public boolean isAuthorized() throws IOException, JSONException {
		return api.isAppUser();
	}

	public boolean isLoggedIn() {
		return api != null;
	}

	public User getCurrentUser() throws IOException, JSONException {
		// Requests a single-element list holding the stored user id and returns the first user in
		// the reply.
		return api.getUsers(
			new ArrayList<Long>() {{
				add( session.getUserId() );
			}},
			"uid,first_name,last_name,sex,birthdate", "nom"
		).get( 0 );
	}

	public long getUserId() {
		return session.getUserId();
	}

	public MediaItem getAudioById(long audio_id, long owner_id) throws IOException, JSONException {

		// The id string joins owner and audio with an underscore: owner 5 and audio 42 give
		// "5_42". A null or empty reply yields null rather than an exception.
		ArrayList<MediaItem> audios = api.getAudiosById( owner_id + "_" + audio_id );

		return audios != null && !audios.isEmpty() ? audios.get( 0 ) : null;
	}

	public String addAudio(long audio_id, long owner_id) throws IOException, JSONException {
		return api.addAudio( audio_id, owner_id );
	}

	public String getShareLink(long aid) throws IOException, JSONException {

		return api.deleteAudio( aid, session.getUserId() );
	}

	public void deleteAudio(long audioId) throws IOException, JSONException {

		// Deletes one of the user's own audios; the answer is not needed.
		api.deleteAudio( audioId, session.getUserId() );
	}

	public ArrayList getOwnAudios(long offset) throws IOException, JSONException {
		return getAudios( session.getUserId(), offset );
	}

	public ArrayList getAudios(long user_id, long offset) throws IOException, JSONException {
		// Per-user requests pass a null group id and the group variant passes a null user id, so
		// exactly one of the two is set.
		return api.getAudios( user_id, null, 100L, offset );
	}

	public ArrayList getGroupAudios(long group_id, long offset) throws IOException, JSONException {
		return api.getAudios( null, group_id, 100L, offset );
	}

	public ArrayList getWallVideos(long user_id, int offset) throws IOException, JSONException {
		return api.getWallVideos( user_id, null, offset );
	}

	public ArrayList getGroupWallVideos(long group_id, int offset) throws IOException, JSONException {
		return api.getWallVideos( null, group_id, offset );
	}

	public ArrayList getVideosWithMe(long offset) throws IOException, JSONException {
		// Uses the stored user id as the user id passed to getVideosWithUser.
		return getVideosWithUser( session.getUserId(), offset );
	}

	public ArrayList getVideosWithUser(long user_id, long offset) throws IOException, JSONException {
		return api.getUserVideos( user_id, 30L, offset);
	}

	public ArrayList getWallAudios(long user_id, int offset) throws IOException, JSONException {
		return api.getWallAudios( user_id, null, offset );
	}

	public ArrayList getOwnWallAudios(int offset) throws IOException, JSONException {
		return getWallAudios( session.getUserId(), offset );
	}

	public ArrayList getGroupWallAudios(long group_id, int offset) throws IOException, JSONException {
		return api.getWallAudios( null, group_id, offset );
	}

	public ArrayList getGroupVideos(long group_id, long offset) throws IOException, JSONException {
		// The group id is negated and passed in the owner slot: group 123 is requested as owner
		// -123, unlike getGroupAudios, which has a separate group argument.
		return api.getVideos( -group_id, 30L, offset );
	}

	public ArrayList getOwnFriends(long offset) throws IOException, JSONException {
		return api.getFriends( session.getUserId(), "uid, first_name, last_name, photo_50", 200L, offset );
	}

	public ArrayList getOwnVideos(long offset) throws IOException, JSONException {
		return getVideos( session.getUserId(), offset );
	}

	public ArrayList getVideos(long user_id, long offset) throws IOException, JSONException {
		return api.getVideos( user_id, 30L, offset );
	}

	public ArrayList searchAudios(String query, long offset) throws IOException, JSONException {

		return api.searchAudios( query, 100L, offset );
	}

	public ArrayList searchVideos(String query, long offset) throws IOException, JSONException {

		return api.searchVideos( query, 30L, offset );
	}

	public ArrayList getTracksByGenre(Genre genre, long offset) throws IOException, JSONException {

		// Sends the genre's numeric code, not its label: ROCK sends 1 and ALL sends 0.
		return api.getPopularAudios( genre.getCode(), 100L, offset );
	}

	public ArrayList getRecommendedAudios(long offset) throws IOException, JSONException {

		return api.getRecommendations( 100L, offset );
	}

	public ArrayList getGroups(long offset) throws IOException, JSONException {

		// Lists the groups of the stored user, 200 per page.
		return api.getGroups( session.getUserId(), 200L, offset );
	}
}
