/*
 * Drives every audio list shown in the main activity. Each public entry method first refuses with
 * a short wait toast while activity.responsePending is true. Otherwise it may log an analytics
 * event, switches the activity to the audio list, sets the title and calls a start method with
 * offset 0. A start method marks the request pending, puts the loader view into its loading state
 * with a retry listener, clears rows for the first page, and hands a task built from this loader
 * and the request arguments to a new thread. Downloaded audios are the exception: they are read
 * from the local cache on the calling thread, with no request.
 */
package me.vk.mvplayer;

import android.view.View;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import me.vk.mvplayer.data.MediaType;
import me.vk.mvplayer.data.media.audio.AudioCache;
import me.vk.mvplayer.data.media.audio.AudioList;
import me.vk.mvplayer.ui.table.TableState;
import me.vk.mvplayer.vkapi.Genre;
import me.vk.mvplayer.vkapi.VkClient;

/**
 * Holds the activity and API client its worker tasks need; AddToMyAudioTask, for one, reads both
 * fields from its owner loader to call the service and post toasts.
 */
final class AudioListLoader {
    /**
     * The activity whose views, flags and title these methods change; AddToMyAudioTask posts its
     * toasts through its runOnUiThread.
     */
    final MainActivity activity;
    /**
     * Client the worker tasks call for server data; AddToMyAudioTask calls its addAudio.
     */
    final VkClient service;

    public AudioListLoader(MainActivity activity, VkClient service) {
        this.activity = activity;
        this.service = service;
    }

    /**
     * Every start method follows the same order: mark pending, show the loading state, install a
     * retry listener for this offset, clear the list on the first page, then start the
     * worker.
     */
    final void startMyWallLoad(long offset) {
        // The flag is raised before any view change, so an entry method called meanwhile is turned
        // away with the wait toast; nothing in this class clears it, and the start methods
        // themselves never check it.
        this.activity.responsePending = true;
        this.activity.audioListView.getLoaderView().setState(TableState.LOADING);
        // The retry listener keeps this offset, so a retry loads the same page again.
        this.activity.audioListView.getLoaderView().setRetryListener(new ShowClickListener(this, offset));
        // Clearing before the thread starts keeps old rows from mixing with the new results; a
        // later page is appended below the rows already shown.
        if (offset == 0) this.activity.audioListView.clearRows();
        // Each call starts a fresh thread and returns at once; nothing here joins or tracks it.
        // WallLoadClickListener calls this method with its offset plus 50, so offsets run 0, 50,
        // 100, and only the first call clears the rows.
        new Thread(new LoadVideosTask(this, offset)).start();
    }

    /**
     * Same sequence as startMyWallLoad, with a SeekClickListener retry listener and a
     * LoadCatalogTask worker; loadMyAudios calls it with offset 0.
     */
    void startMyAudiosLoad(long offset) {
        this.activity.responsePending = true;
        this.activity.audioListView.getLoaderView().setState(TableState.LOADING);
        this.activity.audioListView.getLoaderView().setRetryListener(new SeekClickListener(this, offset));
        if (offset == 0) this.activity.audioListView.clearRows();
        new Thread(new LoadCatalogTask(this, offset)).start();
    }

    /**
     * Same sequence for a group's audios; the group id and the offset both go to the retry
     * listener and to SearchLoadTask, so a retry repeats the same group and page.
     */
    void startGroupLoad(long groupId, long offset) {
        this.activity.responsePending = true;
        this.activity.audioListView.getLoaderView().setState(TableState.LOADING);
        this.activity.audioListView.getLoaderView().setRetryListener(new SecondaryClickListener(this, groupId, offset));
        if (offset == 0) this.activity.audioListView.clearRows();
        new Thread(new SearchLoadTask(this, groupId, offset)).start();
    }

    /**
     * Same sequence for a group's wall; loadGroupWallAudios starts it at offset 0, with
     * CountLoadTask as the worker.
     */
    void startGroupWallLoad(long groupId, long offset) {
        this.activity.responsePending = true;
        this.activity.audioListView.getLoaderView().setState(TableState.LOADING);
        this.activity.audioListView.getLoaderView().setRetryListener(new SearchClickListener(this, groupId, offset));
        if (offset == 0) this.activity.audioListView.clearRows();
        new Thread(new CountLoadTask(this, groupId, offset)).start();
    }

    /**
     * Same sequence for a search; the query text travels with the offset into
     * PlaylistClickListener and LoadPlaylistTask, so a retry resends the same query.
     */
    final void startSearchLoad(String query, long offset) {
        this.activity.responsePending = true;
        this.activity.audioListView.getLoaderView().setState(TableState.LOADING);
        this.activity.audioListView.getLoaderView().setRetryListener(new PlaylistClickListener(this, query, offset));
        if (offset == 0) this.activity.audioListView.clearRows();
        new Thread(new LoadPlaylistTask(this, query, offset)).start();
    }

    /**
     * Same sequence for a user's wall, keyed by owner id; loadUserWallAudios starts it at offset
     * 0.
     */
    void startUserWallLoad(long ownerId, long offset) {
        this.activity.responsePending = true;
        this.activity.audioListView.getLoaderView().setState(TableState.LOADING);
        this.activity.audioListView.getLoaderView().setRetryListener(new OffsetClickListener(this, ownerId, offset));
        if (offset == 0) this.activity.audioListView.clearRows();
        new Thread(new OffsetLoadTask(this, ownerId, offset)).start();
    }

    /**
     * Same sequence for popular audios; the genre passes unchanged to ItemClickListener and
     * ItemLoadTask.
     */
    void startPopularAudiosLoad(Genre genre, long offset) {
        this.activity.responsePending = true;
        this.activity.audioListView.getLoaderView().setState(TableState.LOADING);
        this.activity.audioListView.getLoaderView().setRetryListener(new ItemClickListener(this, genre, offset));
        if (offset == 0) this.activity.audioListView.clearRows();
        new Thread(new ItemLoadTask(this, genre, offset)).start();
    }

    /**
     * Same sequence for recommendations, which need only the offset; loadRecommendedAudios starts
     * it at 0.
     */
    final void startRecommendedLoad(long offset) {
        this.activity.responsePending = true;
        this.activity.audioListView.getLoaderView().setState(TableState.LOADING);
        this.activity.audioListView.getLoaderView().setRetryListener(new PositionClickListener(this, offset));
        if (offset == 0) this.activity.audioListView.clearRows();
        new Thread(new LoadAudiosTask(this, offset)).start();
    }

    /**
     * Same sequence for a user's audios, keyed by owner id; loadUserAudios starts it at offset 0.
     */
    void startUserAudiosLoad(long ownerId, long offset) {
        this.activity.responsePending = true;
        this.activity.audioListView.getLoaderView().setState(TableState.LOADING);
        this.activity.audioListView.getLoaderView().setRetryListener(new PageLoadClickListener(this, ownerId, offset));
        if (offset == 0) this.activity.audioListView.clearRows();
        new Thread(new PageLoadTask(this, ownerId, offset)).start();
    }

    /**
     * Entry point for the user's own audios. The pending check comes first, so a second tap during
     * a request neither logs an event nor clears the list; the user gets the short wait toast
     * instead.
     */
    public final void loadMyAudios() {
        if (this.activity.responsePending) {
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.wait_for_response), Toast.LENGTH_SHORT).show();
            return;
        }
        // The hit is sent only when the static MainApplication.analyticsEnabled flag is set; it
        // uses the audio-request category and an action naming this entry point.
        if (MainApplication.analyticsEnabled) {
            ((MainApplication) this.activity.getApplication()).getTracker(AnalyticsTracker.APP_TRACKER).send(new HitBuilders.EventBuilder().setCategory(this.activity.getString(R.string.analytics_category_AUDIO_REQUEST)).setAction(this.activity.getString(R.string.analytics_action_GET_MY_AUDIOS)).build());
        }
        // Setting dataType and visibility before the load puts the audio list on screen while rows
        // arrive; GONE hides the video list so it takes no layout space.
        this.activity.dataType = MediaType.AUDIO;
        this.activity.audioListView.setVisibility(View.VISIBLE);
        this.activity.videoListView.setVisibility(View.GONE);
        this.activity.setTitle(this.activity.getString(R.string.my_audios));
        this.activity.audioListView.removeListener();
        // Offset 0 makes the start method clear the old rows before the first page loads.
        startMyAudiosLoad(0);
    }

    /**
     * Same flow for another user's audios; the caller supplies both the title, shown as it is, and
     * the owner id that picks the list.
     */
    public final void loadUserAudios(String title, long ownerId) {
        if (this.activity.responsePending) {
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.wait_for_response), Toast.LENGTH_SHORT).show();
            return;
        }
        if (MainApplication.analyticsEnabled) {
            ((MainApplication) this.activity.getApplication()).getTracker(AnalyticsTracker.APP_TRACKER).send(new HitBuilders.EventBuilder().setCategory(this.activity.getString(R.string.analytics_category_AUDIO_REQUEST)).setAction(this.activity.getString(R.string.analytics_action_GET_USER_AUDIOS)).build());
        }
        this.activity.dataType = MediaType.AUDIO;
        this.activity.audioListView.setVisibility(View.VISIBLE);
        this.activity.videoListView.setVisibility(View.GONE);
        this.activity.setTitle(title);
        this.activity.audioListView.removeListener();
        startUserAudiosLoad(ownerId, 0);
    }

    /**
     * Same flow for popular audios; unlike the other entry points, its analytics hit also carries
     * the genre.
     */
    public final void loadPopularAudios(Genre genre) {
        if (this.activity.responsePending) {
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.wait_for_response), Toast.LENGTH_SHORT).show();
            return;
        }
        if (MainApplication.analyticsEnabled) {
            Tracker tracker = ((MainApplication) this.activity.getApplication()).getTracker(AnalyticsTracker.APP_TRACKER);
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory(this.activity.getString(R.string.analytics_category_AUDIO_REQUEST)).setAction(this.activity.getString(R.string.analytics_action_GET_POPULAR_AUDIOS));
            // "&el" is the Analytics event-label field; filling it with genre.toString() lets hits
            // be split by genre.
            eventBuilder.set("&el", genre.toString());
            tracker.send(eventBuilder.build());
        }
        this.activity.dataType = MediaType.AUDIO;
        this.activity.audioListView.setVisibility(View.VISIBLE);
        this.activity.videoListView.setVisibility(View.GONE);
        this.activity.setTitle(this.activity.getString(R.string.popular));
        this.activity.audioListView.removeListener();
        startPopularAudiosLoad(genre, 0);
    }

    /**
     * Same flow for the audios on the user's own wall.
     */
    public final void loadMyWallAudios() {
        if (this.activity.responsePending) {
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.wait_for_response), Toast.LENGTH_SHORT).show();
            return;
        }
        if (MainApplication.analyticsEnabled) {
            ((MainApplication) this.activity.getApplication()).getTracker(AnalyticsTracker.APP_TRACKER).send(new HitBuilders.EventBuilder().setCategory(this.activity.getString(R.string.analytics_category_AUDIO_REQUEST)).setAction(this.activity.getString(R.string.analytics_action_GET_MY_AUDIOS_WALL)).build());
        }
        this.activity.dataType = MediaType.AUDIO;
        this.activity.audioListView.setVisibility(View.VISIBLE);
        this.activity.videoListView.setVisibility(View.GONE);
        // The title is the wall resource, then ": ", then the my-audios resource, both in the
        // current locale.
        this.activity.setTitle(this.activity.getString(R.string.wall) + ": " + this.activity.getString(R.string.my_audios));
        this.activity.audioListView.removeListener();
        startMyWallLoad(0);
    }

    /**
     * Same flow for a user's wall; the title becomes the wall label, ": " and the given title, so
     * a title of Jazz fans gives "<wall>: Jazz fans".
     */
    public final void loadUserWallAudios(String title, long ownerId) {
        if (this.activity.responsePending) {
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.wait_for_response), Toast.LENGTH_SHORT).show();
            return;
        }
        if (MainApplication.analyticsEnabled) {
            ((MainApplication) this.activity.getApplication()).getTracker(AnalyticsTracker.APP_TRACKER).send(new HitBuilders.EventBuilder().setCategory(this.activity.getString(R.string.analytics_category_AUDIO_REQUEST)).setAction(this.activity.getString(R.string.analytics_action_GET_USER_AUDIOS_WALL)).build());
        }
        this.activity.dataType = MediaType.AUDIO;
        this.activity.audioListView.setVisibility(View.VISIBLE);
        this.activity.videoListView.setVisibility(View.GONE);
        this.activity.setTitle(this.activity.getString(R.string.wall) + ": " + title);
        this.activity.audioListView.removeListener();
        startUserWallLoad(ownerId, 0);
    }

    /**
     * Same flow for recommendations, which take no argument and use a fixed title.
     */
    public final void loadRecommendedAudios() {
        if (this.activity.responsePending) {
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.wait_for_response), Toast.LENGTH_SHORT).show();
            return;
        }
        if (MainApplication.analyticsEnabled) {
            ((MainApplication) this.activity.getApplication()).getTracker(AnalyticsTracker.APP_TRACKER).send(new HitBuilders.EventBuilder().setCategory(this.activity.getString(R.string.analytics_category_AUDIO_REQUEST)).setAction(this.activity.getString(R.string.analytics_action_GET_RECOMMENDED_AUDIOS)).build());
        }
        this.activity.dataType = MediaType.AUDIO;
        this.activity.audioListView.setVisibility(View.VISIBLE);
        this.activity.videoListView.setVisibility(View.GONE);
        this.activity.setTitle(this.activity.getString(R.string.recommendations));
        this.activity.audioListView.removeListener();
        startRecommendedLoad(0);
    }

    /**
     * Same flow for a group's audios, titled with the caller's text.
     */
    public final void loadGroupAudios(String title, long groupId) {
        if (this.activity.responsePending) {
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.wait_for_response), Toast.LENGTH_SHORT).show();
            return;
        }
        if (MainApplication.analyticsEnabled) {
            ((MainApplication) this.activity.getApplication()).getTracker(AnalyticsTracker.APP_TRACKER).send(new HitBuilders.EventBuilder().setCategory(this.activity.getString(R.string.analytics_category_AUDIO_REQUEST)).setAction(this.activity.getString(R.string.analytics_action_GET_GROUP_AUDIOS)).build());
        }
        this.activity.dataType = MediaType.AUDIO;
        this.activity.audioListView.setVisibility(View.VISIBLE);
        this.activity.videoListView.setVisibility(View.GONE);
        this.activity.setTitle(title);
        this.activity.audioListView.removeListener();
        startGroupLoad(groupId, 0);
    }

    /**
     * Shows the locally cached downloads with no request. It still refuses while responsePending
     * is true, but it never sets the flag itself, because no worker runs.
     */
    public final void loadDownloadedAudios() {
        if (this.activity.responsePending) {
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.wait_for_response), Toast.LENGTH_SHORT).show();
            return;
        }
        if (MainApplication.analyticsEnabled) {
            ((MainApplication) this.activity.getApplication()).getTracker(AnalyticsTracker.APP_TRACKER).send(new HitBuilders.EventBuilder().setCategory(this.activity.getString(R.string.analytics_category_AUDIO_REQUEST)).setAction(this.activity.getString(R.string.analytics_action_GET_DOWNLOADED_AUDIOS)).build());
        }
        this.activity.dataType = MediaType.AUDIO;
        this.activity.audioListView.setVisibility(View.VISIBLE);
        this.activity.videoListView.setVisibility(View.GONE);
        this.activity.setTitle(this.activity.getString(R.string.downloaded_audios));
        this.activity.audioListView.removeListener();
        // Rows are cleared here directly because no start method runs to do it.
        this.activity.audioListView.clearRows();
        // Entries come from the AudioCache singleton; adding from the last index down shows a
        // three-entry list in the order 2, 1, 0.
        AudioList entries = AudioCache.getInstance(this.activity.getApplicationContext()).getEntries();
        // Newest downloads first
        for (int i = entries.size() - 1; i >= 0; i--) {
            this.activity.audioListView.addStoredTrack(entries.get(i));
        }
        // With no worker to report back, the loader view is hidden at once instead of being left
        // in a loading state.
        this.activity.audioListView.getLoaderView().setVisibility(View.GONE);
        this.activity.audioPlayerConnection.syncPlayerState();
        this.activity.downloadConnection.attachAudioItem();
        // Search text typed earlier is applied to the fresh rows right away; an empty query skips
        // filtering.
        if (this.activity.searchQuery.length() > 0) {
            this.activity.audioListView.filterAudios(this.activity.searchQuery);
        }
    }

    /**
     * Same flow for a group's wall; the title gets the wall prefix, as in the user wall view.
     */
    public final void loadGroupWallAudios(String title, long groupId) {
        if (this.activity.responsePending) {
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.wait_for_response), Toast.LENGTH_SHORT).show();
            return;
        }
        if (MainApplication.analyticsEnabled) {
            ((MainApplication) this.activity.getApplication()).getTracker(AnalyticsTracker.APP_TRACKER).send(new HitBuilders.EventBuilder().setCategory(this.activity.getString(R.string.analytics_category_AUDIO_REQUEST)).setAction(this.activity.getString(R.string.analytics_action_GET_GROUP_AUDIOS_WALL)).build());
        }
        this.activity.dataType = MediaType.AUDIO;
        this.activity.audioListView.setVisibility(View.VISIBLE);
        this.activity.videoListView.setVisibility(View.GONE);
        this.activity.setTitle(this.activity.getString(R.string.wall) + ": " + title);
        this.activity.audioListView.removeListener();
        startGroupWallLoad(groupId, 0);
    }

    /**
     * Same flow for a text search; the query appears after the search label in the title and is
     * passed unchanged to startSearchLoad.
     */
    public final void searchAudios(String query) {
        if (this.activity.responsePending) {
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.wait_for_response), Toast.LENGTH_SHORT).show();
            return;
        }
        if (MainApplication.analyticsEnabled) {
            ((MainApplication) this.activity.getApplication()).getTracker(AnalyticsTracker.APP_TRACKER).send(new HitBuilders.EventBuilder().setCategory(this.activity.getString(R.string.analytics_category_AUDIO_REQUEST)).setAction(this.activity.getString(R.string.analytics_action_SEARCH_AUDIOS)).build());
        }
        this.activity.dataType = MediaType.AUDIO;
        this.activity.audioListView.setVisibility(View.VISIBLE);
        this.activity.videoListView.setVisibility(View.GONE);
        this.activity.setTitle(this.activity.getString(R.string.search) + ": " + query);
        this.activity.audioListView.removeListener();
        startSearchLoad(query, 0);
    }
}
