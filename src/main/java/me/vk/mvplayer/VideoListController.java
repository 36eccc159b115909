/*
 * Drives MainActivity's single video list. Each show method refuses to act while
 * activity.responsePending is set. Otherwise it records an analytics event when enabled, switches
 * the screen to the video list with a title, drops the old pager and rows, and calls a load method
 * for offset 0. Each load method sets the flag, puts the footer into LOADING, binds a retry
 * listener for the same page and starts a fetch runnable on a new thread. That fetch posts a show
 * or error runnable back through runOnUiThread, which clears the flag. The load methods do not
 * check the flag themselves; only the show methods and loadDownloadedVideos do.
 */
package me.vk.mvplayer;

import android.view.View;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import me.vk.mvplayer.data.MediaType;
import me.vk.mvplayer.data.media.video.VideoCache;
import me.vk.mvplayer.data.media.video.VideoList;
import me.vk.mvplayer.ui.table.TableState;
import me.vk.mvplayer.vkapi.VkClient;

final class VideoListController {

    /**
     * The fetch, show, error and paging classes reach the list view, the footer, responsePending,
     * searchActive and searchQuery through this field.
     */
    final MainActivity activity;

    /**
     * The fetch runnables call this client from their background threads.
     */
    final VkClient api;

    public VideoListController(MainActivity activity, VkClient vkClient) {
        this.activity = activity;
        this.api = vkClient;
    }

    /**
     * Entry point for the user's own videos. While a request is in flight it only shows a short
     * toast, so the current rows and pager stay as they are.
     */
    public final void showMyVideos() {
        if (activity.responsePending) {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.wait_for_response), Toast.LENGTH_SHORT).show();
        } else {
            // The analytics hit is sent only when MainApplication.analyticsEnabled is set, and
            // only on this accepted path, so a refused request is not counted.
            if (MainApplication.analyticsEnabled) {
                Tracker tracker = ((MainApplication) activity.getApplication()).getTracker(AnalyticsTracker.APP_TRACKER);
                tracker.send(new HitBuilders.EventBuilder()
                                .setCategory(activity.getString(R.string.analytics_category_VIDEO_REQUEST))
                                .setAction(activity.getString(R.string.analytics_action_GET_MY_VIDEOS))
                                .build()
                );
            }
            // dataType and both visibilities are set together, so the audio list is hidden
            // whenever this list is shown.
            activity.dataType = MediaType.VIDEO;
            activity.audioListView.setVisibility(View.GONE);
            activity.videoListView.setVisibility(View.VISIBLE);
            activity.setTitle(activity.getString(R.string.my_videos));
            // Clearing before loading page 0, and dropping the earlier source's pager, keeps rows
            // from an earlier source out of the new listing.
            activity.videoListView.removeListener();
            activity.videoListView.clearItems();
            loadMyVideos(0);
        }
    }

    /**
     * Starts a search listing. The title joins the search label, a colon and a space, and the
     * query as given, and the same query string goes to loadSearchResults at offset 0.
     */
    public final void showSearchResults(String query) {
        if (activity.responsePending) {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.wait_for_response), Toast.LENGTH_SHORT).show();
        } else {
            if (MainApplication.analyticsEnabled) {
                Tracker tracker = ((MainApplication) activity.getApplication()).getTracker(AnalyticsTracker.APP_TRACKER);
                tracker.send(new HitBuilders.EventBuilder()
                                .setCategory(activity.getString(R.string.analytics_category_VIDEO_REQUEST))
                                .setAction(activity.getString(R.string.analytics_action_SEARCH_VIDEOS))
                                .build()
                );
            }
            activity.dataType = MediaType.VIDEO;
            activity.audioListView.setVisibility(View.GONE);
            activity.videoListView.setVisibility(View.VISIBLE);
            activity.setTitle(activity.getString(R.string.search) + ": " + query);
            // Dropping the earlier pager before clearing keeps a scroll on the old listing from
            // paging rows into the search results.
            activity.videoListView.removeListener();
            activity.videoListView.clearItems();
            loadSearchResults(query, 0);
        }
    }

    /**
     * userName only sets the title, and userId selects whose videos loadUserVideos fetches.
     */
    public final void showUserVideos(String userName, long userId) {
        if (activity.responsePending) {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.wait_for_response), Toast.LENGTH_SHORT).show();
        } else {
            if (MainApplication.analyticsEnabled) {
                Tracker tracker = ((MainApplication) activity.getApplication()).getTracker(AnalyticsTracker.APP_TRACKER);
                tracker.send(new HitBuilders.EventBuilder()
                                .setCategory(activity.getString(R.string.analytics_category_VIDEO_REQUEST))
                                .setAction(activity.getString(R.string.analytics_action_GET_USER_VIDEOS))
                                .build()
                );
            }
            activity.dataType = MediaType.VIDEO;
            activity.audioListView.setVisibility(View.GONE);
            activity.videoListView.setVisibility(View.VISIBLE);
            activity.setTitle(userName);
            activity.videoListView.removeListener();
            activity.videoListView.clearItems();
            loadUserVideos(userId, 0);
        }
    }

    /**
     * Same steps as showMyVideos with a different analytics action and title. Paging later goes
     * through loadVideosWithMe.
     */
    public final void showVideosWithMe() {
        if (activity.responsePending) {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.wait_for_response), Toast.LENGTH_SHORT).show();
        } else {
            if (MainApplication.analyticsEnabled) {
                Tracker tracker = ((MainApplication) activity.getApplication()).getTracker(AnalyticsTracker.APP_TRACKER);
                tracker.send(new HitBuilders.EventBuilder()
                                .setCategory(activity.getString(R.string.analytics_category_VIDEO_REQUEST))
                                .setAction(activity.getString(R.string.analytics_action_GET_VIDEOS_WITH_ME))
                                .build()
                );
            }
            activity.dataType = MediaType.VIDEO;
            activity.audioListView.setVisibility(View.GONE);
            activity.videoListView.setVisibility(View.VISIBLE);
            activity.setTitle(activity.getString(R.string.videos_with_me));
            activity.videoListView.removeListener();
            activity.videoListView.clearItems();
            loadVideosWithMe(0);
        }
    }

    /**
     * Like showUserVideos, but the title carries the wall label before userName and loading goes
     * through loadWallVideos.
     */
    public final void showWallVideos(String userName, long userId) {
        if (activity.responsePending) {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.wait_for_response), Toast.LENGTH_SHORT).show();
        } else {
            if (MainApplication.analyticsEnabled) {
                Tracker tracker = ((MainApplication) activity.getApplication()).getTracker(AnalyticsTracker.APP_TRACKER);
                tracker.send(new HitBuilders.EventBuilder()
                                .setCategory(activity.getString(R.string.analytics_category_VIDEO_REQUEST))
                                .setAction(activity.getString(R.string.analytics_action_GET_USER_VIDEOS_WALL))
                                .build()
                );
            }
            activity.dataType = MediaType.VIDEO;
            activity.audioListView.setVisibility(View.GONE);
            activity.videoListView.setVisibility(View.VISIBLE);
            activity.setTitle(activity.getString(R.string.wall) + ": " + userName);
            activity.videoListView.removeListener();
            activity.videoListView.clearItems();
            loadWallVideos(userId, 0);
        }
    }

    /**
     * userName becomes the whole title, and loadVideosWithUser receives userId with offset 0.
     */
    public final void showVideosWithUser(String userName, long userId) {
        if (activity.responsePending) {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.wait_for_response), Toast.LENGTH_SHORT).show();
        } else {
            if (MainApplication.analyticsEnabled) {
                Tracker tracker = ((MainApplication) activity.getApplication()).getTracker(AnalyticsTracker.APP_TRACKER);
                tracker.send(new HitBuilders.EventBuilder()
                                .setCategory(activity.getString(R.string.analytics_category_VIDEO_REQUEST))
                                .setAction(activity.getString(R.string.analytics_action_GET_VIDEOS_WITH_USER))
                                .build()
                );
            }
            activity.dataType = MediaType.VIDEO;
            activity.audioListView.setVisibility(View.GONE);
            activity.videoListView.setVisibility(View.VISIBLE);
            activity.setTitle(userName);
            activity.videoListView.removeListener();
            activity.videoListView.clearItems();
            loadVideosWithUser(userId, 0);
        }
    }

    /**
     * groupId takes the place that userId has in the user variants, and groupName becomes the
     * title.
     */
    public final void showGroupVideos(String groupName, long groupId) {
        if (activity.responsePending) {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.wait_for_response), Toast.LENGTH_SHORT).show();
        } else {
            if (MainApplication.analyticsEnabled) {
                Tracker tracker = ((MainApplication) activity.getApplication()).getTracker(AnalyticsTracker.APP_TRACKER);
                tracker.send(new HitBuilders.EventBuilder()
                                .setCategory(activity.getString(R.string.analytics_category_VIDEO_REQUEST))
                                .setAction(activity.getString(R.string.analytics_action_GET_GROUP_VIDEOS))
                                .build()
                );
            }
            activity.dataType = MediaType.VIDEO;
            activity.audioListView.setVisibility(View.GONE);
            activity.videoListView.setVisibility(View.VISIBLE);
            activity.setTitle(groupName);
            activity.videoListView.removeListener();
            activity.videoListView.clearItems();
            loadGroupVideos(groupId, 0);
        }
    }

    /**
     * The group counterpart of showWallVideos: the wall label and groupName form the title, and
     * loadGroupWall starts at offset 0.
     */
    public final void showGroupWall(String groupName, long groupId) {
        if (activity.responsePending) {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.wait_for_response), Toast.LENGTH_SHORT).show();
        } else {
            if (MainApplication.analyticsEnabled) {
                Tracker tracker = ((MainApplication) activity.getApplication()).getTracker(AnalyticsTracker.APP_TRACKER);
                tracker.send(new HitBuilders.EventBuilder()
                                .setCategory(activity.getString(R.string.analytics_category_VIDEO_REQUEST))
                                .setAction(activity.getString(R.string.analytics_action_GET_GROUP_VIDEOS_WALL))
                                .build()
                );
            }
            activity.dataType = MediaType.VIDEO;
            activity.audioListView.setVisibility(View.GONE);
            activity.videoListView.setVisibility(View.VISIBLE);
            activity.setTitle(activity.getString(R.string.wall) + ": " + groupName);
            activity.videoListView.removeListener();
            activity.videoListView.clearItems();
            loadGroupWall(groupId, 0);
        }
    }

    /**
     * Shows the downloaded videos from the local cache, newest first. The cache needs no request,
     * so the list has no paging.
     */
    public final void loadDownloadedVideos() {
        // Refusing while a request is pending matters here too. A fetch still in flight would post
        // its show runnable and append network rows into this cached list.
        if (activity.responsePending) {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.wait_for_response), Toast.LENGTH_SHORT).show();
        } else {
            activity.dataType = MediaType.VIDEO;
            activity.audioListView.setVisibility(View.GONE);
            activity.videoListView.setVisibility(View.VISIBLE);
            activity.setTitle(activity.getString(R.string.downloaded_videos));
            // The previous list's pager is dropped, so scrolling does not page it into this list.
            activity.videoListView.removeListener();
            activity.videoListView.clearItems();
            // The cache is read synchronously on the UI thread. No thread is started and
            // responsePending is not set.
            VideoList entries = VideoCache.getInstance(activity.getApplicationContext()).getEntries();
            // Walks from the last index down to 0: with 3 entries, rows are added for indices 2, 1
            // and 0 in that order.
            for (int i = entries.size() - 1; i >= 0; i--) {
                activity.videoListView.addDownloadedVideo(entries.get(i));
            }
            // There is no LOADING state to end, so the footer is hidden directly.
            activity.videoListView.getLoaderView().setVisibility(View.GONE);
            // Called after the rows are added, in the same order the show runnables use.
            activity.downloadConnection.attachVideoItem();
            // With an empty searchQuery no filter runs. Otherwise the cached rows are filtered by
            // the current text at once.
            if (activity.searchQuery.length() > 0) {
                activity.videoListView.filterVideos(activity.searchQuery);
            }
        }
    }

    /**
     * Every load method follows one order: set responsePending, switch the footer to LOADING (which
     * shows it), bind a retry listener for this same page, then start the thread. The retry
     * listener keeps this offset, so a retry asks for the page that failed and not for page 0.
     */
    void loadMyVideos(long offset) {
        // Set before the thread starts, so from here the show methods refuse new requests until a
        // show or error runnable clears it.
        activity.responsePending = true;
        activity.videoListView.getLoaderView().setState(TableState.LOADING);
        activity.videoListView.getLoaderView().setRetryListener(new MyVideosRetryClickListener(this, offset));
        // A new Thread is started for every page, and the blocking fetch runs there while the UI
        // thread stays free.
        new Thread(new FetchMyVideosRunnable(this, offset)).start();
    }

    /**
     * Retry keeps both userId and offset. The pagers installed after a successful page add 30,
     * giving offsets 0, 30, 60 and so on.
     */
    void loadUserVideos(long userId, long offset) {
        activity.responsePending = true;
        activity.videoListView.getLoaderView().setState(TableState.LOADING);
        activity.videoListView.getLoaderView().setRetryListener(new UserVideosRetryClickListener(this, userId, offset));
        new Thread(new FetchUserVideosRunnable(this, userId, offset)).start();
    }

    /**
     * The retry listener here is a ResetListener built from this controller and offset, while this
     * list's paging classes add 30 to the offset.
     */
    final void loadVideosWithMe(long offset) {
        activity.responsePending = true;
        activity.videoListView.getLoaderView().setState(TableState.LOADING);
        activity.videoListView.getLoaderView().setRetryListener(new ResetListener(this, offset));
        new Thread(new FetchVideosWithMeRunnable(this, offset)).start();
    }

    /**
     * The wall pager raises the offset by 50 instead of 30.
     */
    void loadWallVideos(long userId, long offset) {
        // The retry listener and the fetcher both keep the long offset, and the fetcher narrows it
        // to int only when calling the client.
        activity.responsePending = true;
        activity.videoListView.getLoaderView().setState(TableState.LOADING);
        activity.videoListView.getLoaderView().setRetryListener(new WallRetryClickListener(this, userId, offset));
        new Thread(new FetchWallVideosRunnable(this, userId, offset)).start();
    }

    /**
     * Retry goes through SeekListener and the fetch through LoadRangeRunnable, both built from
     * userId and offset. Their own code decides how results and errors reach the list.
     */
    void loadVideosWithUser(long userId, long offset) {
        activity.responsePending = true;
        activity.videoListView.getLoaderView().setState(TableState.LOADING);
        activity.videoListView.getLoaderView().setRetryListener(new SeekListener(this, userId, offset));
        new Thread(new LoadRangeRunnable(this, userId, offset)).start();
    }

    /**
     * groupId and offset go to SeekToStartListener for retry and to LoadSecondRangeRunnable for
     * the fetch.
     */
    void loadGroupVideos(long groupId, long offset) {
        activity.responsePending = true;
        activity.videoListView.getLoaderView().setState(TableState.LOADING);
        activity.videoListView.getLoaderView().setRetryListener(new SeekToStartListener(this, groupId, offset));
        new Thread(new LoadSecondRangeRunnable(this, groupId, offset)).start();
    }

    /**
     * groupId and offset go to SeekByListener for retry and to LoadPageRunnable for the fetch.
     */
    void loadGroupWall(long groupId, long offset) {
        activity.responsePending = true;
        activity.videoListView.getLoaderView().setState(TableState.LOADING);
        activity.videoListView.getLoaderView().setRetryListener(new SeekByListener(this, groupId, offset));
        new Thread(new LoadPageRunnable(this, groupId, offset)).start();
    }

    /**
     * Both QuerySeekListener and LoadQueryRunnable receive the query with the offset, starting
     * from the values showSearchResults passed.
     */
    final void loadSearchResults(String query, long offset) {
        activity.responsePending = true;
        activity.videoListView.getLoaderView().setState(TableState.LOADING);
        activity.videoListView.getLoaderView().setRetryListener(new QuerySeekListener(this, query, offset));
        new Thread(new LoadQueryRunnable(this, query, offset)).start();
    }
}
