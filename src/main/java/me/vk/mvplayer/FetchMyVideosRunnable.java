/*
 * Fetches one page of the user's own videos, starting at offset, on the thread that
 * VideoListController.loadMyVideos starts. It then hands either the list or a failure back to the
 * UI thread as a runnable that holds this fetcher.
 */
package me.vk.mvplayer;

import com.vk.api.model.DownloadRequest;

import java.io.IOException;
import java.util.ArrayList;

final class FetchMyVideosRunnable implements Runnable {

    final VideoListController owner;
    final long offset;

    FetchMyVideosRunnable(VideoListController owner, long offset) {
        this.owner = owner;
        this.offset = offset;
    }

    @Override
    public final void run() {
        try {
            // This blocking call runs on the background thread. The list reaches the view only
            // through runOnUiThread, because views must be changed on the UI thread.
            ArrayList<DownloadRequest> videos = owner.api.getOwnVideos(offset);
            owner.activity.runOnUiThread(new ShowMyVideosRunnable(this, videos));
        } catch (IOException e) {
            owner.activity.runOnUiThread(new NetworkErrorRunnable(this));
        } catch (NullPointerException npe) {
            owner.activity.runOnUiThread(new AuthErrorRunnable(this));
        } catch (Exception e) {
            owner.activity.runOnUiThread(new VideosErrorRunnable(this));
        }
    }
}
