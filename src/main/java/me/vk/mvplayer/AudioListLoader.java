package me.vk.mvplayer;

import android.view.View;
import android.widget.Toast;

import com.google.android.gms.analytics.k;
import com.google.android.gms.analytics.p;

import me.vk.mvplayer.data.MediaType;
import me.vk.mvplayer.data.media.audio.AudioCache;
import me.vk.mvplayer.data.media.audio.AudioEntry;
import me.vk.mvplayer.data.media.audio.AudioList;
import me.vk.mvplayer.ui.table.TableState;
import me.vk.mvplayer.vkapi.Genre;
import me.vk.mvplayer.vkapi.VkClient;

/**
 * Starts the audio list loads. Each one shows the list, marks a request pending and fetches data
 * on a new thread.
 */
final class AudioListLoader {
    final MainActivity activity;
    final VkClient service;

    public AudioListLoader(MainActivity activity, VkClient service) {
        this.activity = activity;
        this.service = service;
    }

    /**
     * Every start method follows the same order: mark pending, show the loading state, install a
     * listener for the next page at this offset, clear the list, then start the worker.
     */
    final void startMyWallLoad(long offset) {
        // Set before the thread starts, so a second request made meanwhile is turned away by the
        // load methods.
        this.activity.responsePending = true;
        this.activity.audioListView.getLoader().setData(TableState.LOADING);
        // The listener keeps this offset so the next page can be loaded from it.
        this.activity.audioListView.getLoader().setLoadListener(new MyWallLoadListener(this, offset));
        // Clearing before the thread starts keeps old rows from mixing with the new results.
        this.activity.audioListView.clear();
        new Thread(new LoadVideosTask(this, offset)).start();
    }

    private void startMyAudiosLoad(long offset) {
        this.activity.responsePending = true;
        this.activity.audioListView.getLoader().setData(TableState.LOADING);
        this.activity.audioListView.getLoader().setLoadListener(new SeekClickListener(this, offset));
        this.activity.audioListView.clear();
        new Thread(new LoadCatalogTask(this, offset)).start();
    }

    private void startGroupLoad(long groupId, long offset) {
        this.activity.responsePending = true;
        this.activity.audioListView.getLoader().setData(TableState.LOADING);
        this.activity.audioListView.getLoader().setLoadListener(new SecondaryClickListener(this, groupId, offset));
        this.activity.audioListView.clear();
        new Thread(new SearchLoadTask(this, groupId, offset)).start();
    }

    private void startGroupWallLoad(long groupId, long offset) {
        this.activity.responsePending = true;
        this.activity.audioListView.getLoader().setData(TableState.LOADING);
        this.activity.audioListView.getLoader().setLoadListener(new SearchClickListener(this, groupId, offset));
        this.activity.audioListView.clear();
        new Thread(new CountLoadTask(this, groupId, offset)).start();
    }

    final void startSearchLoad(String query, long offset) {
        this.activity.responsePending = true;
        this.activity.audioListView.getLoader().setData(TableState.LOADING);
        this.activity.audioListView.getLoader().setLoadListener(new PlaylistClickListener(this, query, offset));
        this.activity.audioListView.clear();
        new Thread(new LoadPlaylistTask(this, query, offset)).start();
    }

    private void startUserWallLoad(long ownerId, long offset) {
        this.activity.responsePending = true;
        this.activity.audioListView.getLoader().setData(TableState.LOADING);
        this.activity.audioListView.getLoader().setLoadListener(new OffsetClickListener(this, ownerId, offset));
        this.activity.audioListView.clear();
        new Thread(new OffsetLoadTask(this, ownerId, offset)).start();
    }

    private void startPopularAudiosLoad(Genre genre, long offset) {
        this.activity.responsePending = true;
        this.activity.audioListView.getLoader().setData(TableState.LOADING);
        this.activity.audioListView.getLoader().setLoadListener(new ItemClickListener(this, genre, offset));
        this.activity.audioListView.clear();
        new Thread(new ItemLoadTask(this, genre, offset)).start();
    }

    final void startRecommendedLoad(long offset) {
        this.activity.responsePending = true;
        this.activity.audioListView.getLoader().setData(TableState.LOADING);
        this.activity.audioListView.getLoader().setLoadListener(new PositionClickListener(this, offset));
        this.activity.audioListView.clear();
        new Thread(new LoadAudiosTask(this, offset)).start();
    }

    private void startUserAudiosLoad(long ownerId, long offset) {
        this.activity.responsePending = true;
        this.activity.audioListView.getLoader().setData(TableState.LOADING);
        this.activity.audioListView.getLoader().setLoadListener(new PageLoadClickListener(this, ownerId, offset));
        this.activity.audioListView.clear();
        new Thread(new PageLoadTask(this, ownerId, offset)).start();
    }

    /**
     * Each public load method rejects new requests while responsePending is set and shows a short
     * wait toast instead.
     */
    public final void loadMyAudios() {
        if (this.activity.responsePending) {
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.wait_for_response), 0).show();
            return;
        }
        // Sends an analytics event only when analytics is enabled.
        if (MainApplication.analyticsEnabled) {
            ((MainApplication) this.activity.getApplication()).getTracker(TrackerId.APP_TRACKER).a(new k().a(this.activity.getString(R.string.analytics_category_AUDIO_REQUEST)).b(this.activity.getString(R.string.analytics_action_GET_MY_AUDIOS)).a());
        }
        // Switches the screen to audio mode and hides the video list before loading from offset 0.
        this.activity.dataType = MediaType.AUDIO;
        this.activity.audioListView.setVisibility(View.VISIBLE);
        this.activity.videoListView.setVisibility(View.GONE);
        this.activity.setTitle(this.activity.getString(R.string.my_audios));
        this.activity.audioListView.beginLoad();
        startMyAudiosLoad(0);
    }

    public final void loadUserAudios(String title, long ownerId) {
        if (this.activity.responsePending) {
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.wait_for_response), 0).show();
            return;
        }
        if (MainApplication.analyticsEnabled) {
            ((MainApplication) this.activity.getApplication()).getTracker(TrackerId.APP_TRACKER).a(new k().a(this.activity.getString(R.string.analytics_category_AUDIO_REQUEST)).b(this.activity.getString(R.string.analytics_action_GET_USER_AUDIOS)).a());
        }
        this.activity.dataType = MediaType.AUDIO;
        this.activity.audioListView.setVisibility(View.VISIBLE);
        this.activity.videoListView.setVisibility(View.GONE);
        this.activity.setTitle(title);
        this.activity.audioListView.beginLoad();
        startUserAudiosLoad(ownerId, 0);
    }

    public final void loadPopularAudios(Genre genre) {
        if (this.activity.responsePending) {
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.wait_for_response), 0).show();
            return;
        }
        // Popular audios also send the genre as the event label ("&el").
        if (MainApplication.analyticsEnabled) {
            p tracker = ((MainApplication) this.activity.getApplication()).getTracker(TrackerId.APP_TRACKER);
            k eventBuilder = new k().a(this.activity.getString(R.string.analytics_category_AUDIO_REQUEST)).b(this.activity.getString(R.string.analytics_action_GET_POPULAR_AUDIOS));
            eventBuilder.a("&el", genre.toString());
            tracker.a(eventBuilder.a());
        }
        this.activity.dataType = MediaType.AUDIO;
        this.activity.audioListView.setVisibility(View.VISIBLE);
        this.activity.videoListView.setVisibility(View.GONE);
        this.activity.setTitle(this.activity.getString(R.string.popular));
        this.activity.audioListView.beginLoad();
        startPopularAudiosLoad(genre, 0);
    }

    public final void loadMyWallAudios() {
        if (this.activity.responsePending) {
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.wait_for_response), 0).show();
            return;
        }
        if (MainApplication.analyticsEnabled) {
            ((MainApplication) this.activity.getApplication()).getTracker(TrackerId.APP_TRACKER).a(new k().a(this.activity.getString(R.string.analytics_category_AUDIO_REQUEST)).b(this.activity.getString(R.string.analytics_action_GET_MY_AUDIOS_WALL)).a());
        }
        this.activity.dataType = MediaType.AUDIO;
        this.activity.audioListView.setVisibility(View.VISIBLE);
        this.activity.videoListView.setVisibility(View.GONE);
        this.activity.setTitle(this.activity.getString(R.string.wall) + ": " + this.activity.getString(R.string.my_audios));
        this.activity.audioListView.beginLoad();
        startMyWallLoad(0);
    }

    public final void loadUserWallAudios(String title, long ownerId) {
        if (this.activity.responsePending) {
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.wait_for_response), 0).show();
            return;
        }
        if (MainApplication.analyticsEnabled) {
            ((MainApplication) this.activity.getApplication()).getTracker(TrackerId.APP_TRACKER).a(new k().a(this.activity.getString(R.string.analytics_category_AUDIO_REQUEST)).b(this.activity.getString(R.string.analytics_action_GET_USER_AUDIOS_WALL)).a());
        }
        this.activity.dataType = MediaType.AUDIO;
        this.activity.audioListView.setVisibility(View.VISIBLE);
        this.activity.videoListView.setVisibility(View.GONE);
        this.activity.setTitle(this.activity.getString(R.string.wall) + ": " + title);
        this.activity.audioListView.beginLoad();
        startUserWallLoad(ownerId, 0);
    }

    public final void loadRecommendedAudios() {
        if (this.activity.responsePending) {
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.wait_for_response), 0).show();
            return;
        }
        if (MainApplication.analyticsEnabled) {
            ((MainApplication) this.activity.getApplication()).getTracker(TrackerId.APP_TRACKER).a(new k().a(this.activity.getString(R.string.analytics_category_AUDIO_REQUEST)).b(this.activity.getString(R.string.analytics_action_GET_RECOMMENDED_AUDIOS)).a());
        }
        this.activity.dataType = MediaType.AUDIO;
        this.activity.audioListView.setVisibility(View.VISIBLE);
        this.activity.videoListView.setVisibility(View.GONE);
        this.activity.setTitle(this.activity.getString(R.string.recommendations));
        this.activity.audioListView.beginLoad();
        startRecommendedLoad(0);
    }

    public final void loadGroupAudios(String title, long groupId) {
        if (this.activity.responsePending) {
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.wait_for_response), 0).show();
            return;
        }
        if (MainApplication.analyticsEnabled) {
            ((MainApplication) this.activity.getApplication()).getTracker(TrackerId.APP_TRACKER).a(new k().a(this.activity.getString(R.string.analytics_category_AUDIO_REQUEST)).b(this.activity.getString(R.string.analytics_action_GET_GROUP_AUDIOS)).a());
        }
        this.activity.dataType = MediaType.AUDIO;
        this.activity.audioListView.setVisibility(View.VISIBLE);
        this.activity.videoListView.setVisibility(View.GONE);
        this.activity.setTitle(title);
        this.activity.audioListView.beginLoad();
        startGroupLoad(groupId, 0);
    }

    /**
     * Unlike the other loads, this one reads the local audio cache on the calling thread and never
     * sets responsePending.
     */
    public final void loadDownloadedAudios() {
        if (this.activity.responsePending) {
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.wait_for_response), 0).show();
            return;
        }
        if (MainApplication.analyticsEnabled) {
            ((MainApplication) this.activity.getApplication()).getTracker(TrackerId.APP_TRACKER).a(new k().a(this.activity.getString(R.string.analytics_category_AUDIO_REQUEST)).b(this.activity.getString(R.string.analytics_action_GET_DOWNLOADED_AUDIOS)).a());
        }
        this.activity.dataType = MediaType.AUDIO;
        this.activity.audioListView.setVisibility(View.VISIBLE);
        this.activity.videoListView.setVisibility(View.GONE);
        this.activity.setTitle(this.activity.getString(R.string.downloaded_audios));
        this.activity.audioListView.beginLoad();
        this.activity.audioListView.clear();
        AudioList entries = AudioCache.getInstance(this.activity.getApplicationContext()).getEntries();
        // Newest downloads first
        for (int i = entries.size() - 1; i >= 0; i--) {
            this.activity.audioListView.addAudio((AudioEntry) entries.get(i));
        }
        // No paging applies to the local cache, so the load-more control is hidden.
        this.activity.audioListView.getLoader().setVisibility(View.GONE);
        // The player and download indicators are refreshed after the list is rebuilt, so the new
        // rows pick up the current state.
        this.activity.audioPlayerConnection.refreshPlayer();
        this.activity.downloadConnection.refreshDownloads();
        // An empty query leaves the list unfiltered.
        if (this.activity.searchQuery.length() > 0) {
            this.activity.audioListView.applyFilter(this.activity.searchQuery);
        }
    }

    public final void loadGroupWallAudios(String title, long groupId) {
        if (this.activity.responsePending) {
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.wait_for_response), 0).show();
            return;
        }
        if (MainApplication.analyticsEnabled) {
            ((MainApplication) this.activity.getApplication()).getTracker(TrackerId.APP_TRACKER).a(new k().a(this.activity.getString(R.string.analytics_category_AUDIO_REQUEST)).b(this.activity.getString(R.string.analytics_action_GET_GROUP_AUDIOS_WALL)).a());
        }
        this.activity.dataType = MediaType.AUDIO;
        this.activity.audioListView.setVisibility(View.VISIBLE);
        this.activity.videoListView.setVisibility(View.GONE);
        this.activity.setTitle(this.activity.getString(R.string.wall) + ": " + title);
        this.activity.audioListView.beginLoad();
        startGroupWallLoad(groupId, 0);
    }

    public final void searchAudios(String query) {
        if (this.activity.responsePending) {
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.wait_for_response), 0).show();
            return;
        }
        if (MainApplication.analyticsEnabled) {
            ((MainApplication) this.activity.getApplication()).getTracker(TrackerId.APP_TRACKER).a(new k().a(this.activity.getString(R.string.analytics_category_AUDIO_REQUEST)).b(this.activity.getString(R.string.analytics_action_SEARCH_AUDIOS)).a());
        }
        this.activity.dataType = MediaType.AUDIO;
        this.activity.audioListView.setVisibility(View.VISIBLE);
        this.activity.videoListView.setVisibility(View.GONE);
        this.activity.setTitle(this.activity.getString(R.string.search) + ": " + query);
        this.activity.audioListView.beginLoad();
        startSearchLoad(query, 0);
    }
}
