/*
 * Fetches one page of the videos-with-me list on a background thread. It posts the result to
 * ShowVideosWithMeRunnable, or a failure to the matching error runnable, on the UI thread.
 */
package me.vk.mvplayer;

import com.vk.api.model.DownloadRequest;

import java.io.IOException;
import java.util.ArrayList;

final class FetchVideosWithMeRunnable implements Runnable {
    final VideoListController owner;
    final long offset;
    FetchVideosWithMeRunnable(VideoListController videoListController, long offset) {
        this.owner = videoListController;
        this.offset = offset;
    }
    @Override
    public final void run() {
        try {
            // The page offset passes to the client as is, and the show runnable adds 30 to it for
            // the next request.
            ArrayList<DownloadRequest> videos = owner.api.getVideosWithMe(offset);
            owner.activity.runOnUiThread(new ShowVideosWithMeRunnable(this, videos));
        } catch (IOException e) {
            // The three catch arms pick the message: network error for IOException, authorization
            // error for NullPointerException, and a generic load error for any other Exception.
            owner.activity.runOnUiThread(new VideosWithMeNetworkErrorRunnable(this));
        } catch (NullPointerException npe) {
            owner.activity.runOnUiThread(new VideosWithMeAuthErrorRunnable(this));
        } catch (Exception e) {
            owner.activity.runOnUiThread(new VideosWithMeLoadErrorRunnable(this));
        }
    }
}
