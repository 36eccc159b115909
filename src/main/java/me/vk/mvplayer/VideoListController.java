package me.vk.mvplayer;

import android.view.View;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import me.vk.mvplayer.data.MediaType;
import me.vk.mvplayer.ui.table.TableState;
import me.vk.mvplayer.vkapi.VkClient;

/**
 * Drives the video list: each show method resets the list for one source, and each load method
 * fetches one page on a background thread.
 */
final class VideoListController {

    final MainActivity activity;

    final VkClient api;

    public VideoListController(MainActivity activity, VkClient vkClient) {
        this.activity = activity;
        this.api = vkClient;
    }

    /**
     * Every show method refuses to start while activity.responsePending is set, so two fetches
     * never write into the list at once.
     */
    public final void showMyVideos() {
        if (activity.responsePending) {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.wait_for_response), Toast.LENGTH_SHORT).show();
        } else {
            if (MainApplication.analyticsEnabled) {
                Tracker mTracker = ((MainApplication) activity.getApplication()).getTracker(TrackerId.APP_TRACKER);
                mTracker.send(new HitBuilders.EventBuilder()
                                .setCategory(activity.getString(R.string.analytics_category_VIDEO_REQUEST))
                                .setAction(activity.getString(R.string.analytics_action_GET_MY_VIDEOS))
                                .build()
                );
            }
            // Switching dataType and hiding the audio list must come before clear, so the page
            // that arrives lands in the visible video list.
            activity.dataType = MediaType.VIDEO;
            activity.audioListView.setVisibility(View.GONE);
            activity.videoListView.setVisibility(View.VISIBLE);
            activity.setTitle(activity.getString(R.string.my_videos));
            // Clearing before loading page 0 keeps rows from an earlier source out of the new
            // listing.
            activity.videoListView.clear();
            loadMyVideos(0);
        }
    }

    public final void showSearchResults(String query) {
        if (activity.responsePending) {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.wait_for_response), Toast.LENGTH_SHORT).show();
        } else {
            if (MainApplication.analyticsEnabled) {
                Tracker mTracker = ((MainApplication) activity.getApplication()).getTracker(TrackerId.APP_TRACKER);
                mTracker.send(new HitBuilders.EventBuilder()
                                .setCategory(activity.getString(R.string.analytics_category_VIDEO_REQUEST))
                                .setAction(activity.getString(R.string.analytics_action_SEARCH_VIDEOS))
                                .build()
                );
            }
            activity.dataType = MediaType.VIDEO;
            activity.audioListView.setVisibility(View.GONE);
            activity.videoListView.setVisibility(View.VISIBLE);
            // The title shows the query text after the search label, so an empty query gives a
            // title that ends in ": ".
            activity.setTitle(activity.getString(R.string.search) + ": " + query);
            activity.videoListView.clear();
            loadSearchResults(query, 0);
        }
    }

    public final void showUserVideos(String userName, long userId) {
        if (activity.responsePending) {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.wait_for_response), Toast.LENGTH_SHORT).show();
        } else {
            if (MainApplication.analyticsEnabled) {
                Tracker mTracker = ((MainApplication) activity.getApplication()).getTracker(TrackerId.APP_TRACKER);
                mTracker.send(new HitBuilders.EventBuilder()
                                .setCategory(activity.getString(R.string.analytics_category_VIDEO_REQUEST))
                                .setAction(activity.getString(R.string.analytics_action_GET_USER_VIDEOS))
                                .build()
                );
            }
            activity.dataType = MediaType.VIDEO;
            activity.audioListView.setVisibility(View.GONE);
            activity.videoListView.setVisibility(View.VISIBLE);
            activity.setTitle(userName);
            activity.videoListView.clear();
            loadUserVideos(userId, 0);
        }
    }

    public final void showVideosWithMe() {
        if (activity.responsePending) {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.wait_for_response), Toast.LENGTH_SHORT).show();
        } else {
            if (MainApplication.analyticsEnabled) {
                Tracker mTracker = ((MainApplication) activity.getApplication()).getTracker(TrackerId.APP_TRACKER);
                mTracker.send(new HitBuilders.EventBuilder()
                                .setCategory(activity.getString(R.string.analytics_category_VIDEO_REQUEST))
                                .setAction(activity.getString(R.string.analytics_action_GET_VIDEOS_WITH_ME))
                                .build()
                );
            }
            activity.dataType = MediaType.VIDEO;
            activity.audioListView.setVisibility(View.GONE);
            activity.videoListView.setVisibility(View.VISIBLE);
            activity.setTitle(activity.getString(R.string.videos_with_me));
            activity.videoListView.clear();
            loadVideosWithMe(0);
        }
    }

    public final void showWallVideos(String userName, long userId) {
        if (activity.responsePending) {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.wait_for_response), Toast.LENGTH_SHORT).show();
        } else {
            if (MainApplication.analyticsEnabled) {
                Tracker mTracker = ((MainApplication) activity.getApplication()).getTracker(TrackerId.APP_TRACKER);
                mTracker.send(new HitBuilders.EventBuilder()
                                .setCategory(activity.getString(R.string.analytics_category_VIDEO_REQUEST))
                                .setAction(activity.getString(R.string.analytics_action_GET_USER_VIDEOS_WALL))
                                .build()
                );
            }
            activity.dataType = MediaType.VIDEO;
            activity.audioListView.setVisibility(View.GONE);
            activity.videoListView.setVisibility(View.VISIBLE);
            activity.setTitle(activity.getString(R.string.wall) + ": " + userName);
            activity.videoListView.clear();
            loadWallVideos(userId, 0);
        }
    }

    /**
     * The long passed here is forwarded as-is to loadVideosWithUser and the fetch it starts.
     */
    public final void showVideosWithUser(String userName, long cityId) {
        if (activity.responsePending) {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.wait_for_response), Toast.LENGTH_SHORT).show();
        } else {
            if (MainApplication.analyticsEnabled) {
                Tracker mTracker = ((MainApplication) activity.getApplication()).getTracker(TrackerId.APP_TRACKER);
                mTracker.send(new HitBuilders.EventBuilder()
                                .setCategory(activity.getString(R.string.analytics_category_VIDEO_REQUEST))
                                .setAction(activity.getString(R.string.analytics_action_GET_VIDEOS_WITH_USER))
                                .build()
                );
            }
            activity.dataType = MediaType.VIDEO;
            activity.audioListView.setVisibility(View.GONE);
            activity.videoListView.setVisibility(View.VISIBLE);
            activity.setTitle(userName);
            activity.videoListView.clear();
            loadVideosWithUser(cityId, 0);
        }
    }

    public final void showGroupVideos(String browseTitle, long browseId) {
        if (activity.responsePending) {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.wait_for_response), Toast.LENGTH_SHORT).show();
        } else {
            if (MainApplication.analyticsEnabled) {
                Tracker mTracker = ((MainApplication) activity.getApplication()).getTracker(TrackerId.APP_TRACKER);
                mTracker.send(new HitBuilders.EventBuilder()
                                .setCategory(activity.getString(R.string.analytics_category_VIDEO_REQUEST))
                                .setAction(activity.getString(R.string.analytics_action_GET_GROUP_VIDEOS))
                                .build()
                );
            }
            activity.dataType = MediaType.VIDEO;
            activity.audioListView.setVisibility(View.GONE);
            activity.videoListView.setVisibility(View.VISIBLE);
            activity.setTitle(browseTitle);
            activity.videoListView.clear();
            loadGroupVideos(browseId, 0);
        }
    }

    public final void showGroupWall(String browseTitle, long browseId) {
        if (activity.responsePending) {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.wait_for_response), Toast.LENGTH_SHORT).show();
        } else {
            if (MainApplication.analyticsEnabled) {
                Tracker mTracker = ((MainApplication) activity.getApplication()).getTracker(TrackerId.APP_TRACKER);
                mTracker.send(new HitBuilders.EventBuilder()
                                .setCategory(activity.getString(R.string.analytics_category_VIDEO_REQUEST))
                                .setAction(activity.getString(R.string.analytics_action_GET_GROUP_VIDEOS_WALL))
                                .build()
                );
            }
            activity.dataType = MediaType.VIDEO;
            activity.audioListView.setVisibility(View.GONE);
            activity.videoListView.setVisibility(View.VISIBLE);
            activity.setTitle(activity.getString(R.string.wall) + ": " + browseTitle);
            activity.videoListView.clear();
            loadGroupWall(browseId, 0);
        }
    }

    /**
     * Every load method follows one order: set responsePending, switch the footer to LOADING, bind
     * a retry listener for this same page, show the footer, then start the thread. The retry
     * listener keeps this offset, so a retry asks for the page that failed and not for page 0.
     */
    void loadMyVideos(long offset) {
        // Set on the UI thread before the thread starts, so a second tap that arrives before the
        // response is turned away.
        activity.responsePending = true;
        activity.videoListView.getFooter().setState(TableState.LOADING);
        activity.videoListView.getFooter().setOnRetryClickListener(new MyVideosRetryClickListener(this, offset));
        activity.videoListView.showFooter();
        // The network call runs off the UI thread, and its result comes back through
        // runOnUiThread.
        new Thread(new FetchMyVideosRunnable(this, offset)).start();
    }

    void loadUserVideos(long userId, long offset) {
        activity.responsePending = true;
        activity.videoListView.getFooter().setState(TableState.LOADING);
        activity.videoListView.getFooter().setOnRetryClickListener(new UserVideosRetryClickListener(this, userId, offset));
        activity.videoListView.showFooter();
        new Thread(new FetchUserVideosRunnable(this, userId, offset)).start();
    }

    final void loadVideosWithMe(long offset) {
        activity.responsePending = true;
        activity.videoListView.getFooter().setState(TableState.LOADING);
        activity.videoListView.getFooter().setOnRetryClickListener(new ResetListener(this, offset));
        activity.videoListView.showFooter();
        new Thread(new FetchVideosWithMeRunnable(this, offset)).start();
    }

    /**
     * The second argument is named limit here, and the wall pager raises it by 50 instead of 30.
     */
    void loadWallVideos(long userId, long limit) {
        activity.responsePending = true;
        activity.videoListView.getFooter().setState(TableState.LOADING);
        activity.videoListView.getFooter().setOnRetryClickListener(new WallRetryClickListener(this, userId, limit));
        activity.videoListView.showFooter();
        new Thread(new FetchWallVideosRunnable(this, userId, limit)).start();
    }

    void loadVideosWithUser(long cityId, long offset) {
        activity.responsePending = true;
        activity.videoListView.getFooter().setState(TableState.LOADING);
        activity.videoListView.getFooter().setOnRetryClickListener(new SeekListener(this, cityId, offset));
        activity.videoListView.showFooter();
        new Thread(new LoadRangeRunnable(this, cityId, offset)).start();
    }

    void loadGroupVideos(long countryId, long offset) {
        activity.responsePending = true;
        activity.videoListView.getFooter().setState(TableState.LOADING);
        activity.videoListView.getFooter().setOnRetryClickListener(new SeekToStartListener(this, countryId, offset));
        activity.videoListView.showFooter();
        new Thread(new LoadSecondRangeRunnable(this, countryId, offset)).start();
    }

    void loadGroupWall(long countryId, long offset) {
        activity.responsePending = true;
        activity.videoListView.getFooter().setState(TableState.LOADING);
        activity.videoListView.getFooter().setOnRetryClickListener(new SeekByListener(this, countryId, offset));
        activity.videoListView.showFooter();
        new Thread(new LoadPageRunnable(this, countryId, offset)).start();
    }

    final void loadSearchResults(String query, long offset) {
        activity.responsePending = true;
        activity.videoListView.getFooter().setState(TableState.LOADING);
        activity.videoListView.getFooter().setOnRetryClickListener(new QuerySeekListener(this, query, offset));
        activity.videoListView.showFooter();
        new Thread(new LoadQueryRunnable(this, query, offset)).start();
    }
}
