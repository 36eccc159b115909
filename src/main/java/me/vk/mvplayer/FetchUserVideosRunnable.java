/*
 * Loads one page of a given user's videos off the UI thread. It posts either
 * ShowUserVideosRunnable with the list or one of three error runnables through the activity. Each
 * of them keeps this fetcher so it can read owner, userId and offset.
 */
package me.vk.mvplayer;

import com.vk.api.model.DownloadRequest;

import java.io.IOException;
import java.util.ArrayList;

final class FetchUserVideosRunnable implements Runnable {
    final VideoListController owner;
    final long userId;
    final long offset;
    FetchUserVideosRunnable(VideoListController videoListController, long userId, long offset) {
        this.owner = videoListController;
        this.userId = userId;
        this.offset = offset;
    }
    @Override
    public final void run() {
        try {
            // Both userId and offset go to the client unchanged, and the show runnable later
            // builds its pagers from the same two values.
            ArrayList<DownloadRequest> videos = owner.api.getVideos(userId, offset);
            owner.activity.runOnUiThread(new ShowUserVideosRunnable(this, videos));
        } catch (IOException e) {
            // An IOException takes the network-error path, which leaves the footer in ERROR state.
            // A NullPointerException counts as an authorization failure, and anything else is a
            // generic load error.
            owner.activity.runOnUiThread(new UserVideosNetworkErrorRunnable(this));
        } catch (NullPointerException npe) {
            owner.activity.runOnUiThread(new UserVideosAuthErrorRunnable(this));
        } catch (Exception e) {
            owner.activity.runOnUiThread(new UserVideosLoadErrorRunnable(this));
        }
    }
}
