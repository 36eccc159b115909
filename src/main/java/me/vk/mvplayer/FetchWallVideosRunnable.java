package me.vk.mvplayer;

import com.vk.api.model.DownloadRequest;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Fetches wall items, passing the offset as an int. A NullPointerException maps to an authorization
 * error.
 */
final class FetchWallVideosRunnable implements Runnable {
    final VideoListController owner;
    final long userId;
    final long offset;
    FetchWallVideosRunnable(VideoListController owner, long userId, long offset) {
        this.owner = owner;
        this.userId = userId;
        this.offset = offset;
    }
    @Override
    public final void run() {
        try {
            // The cast to int truncates any offset above Integer.MAX_VALUE.
            ArrayList<DownloadRequest> videos = owner.api.getWallVideos(userId, (int) offset);
            owner.activity.runOnUiThread(new ShowWallVideosRunnable(this, videos));
        } catch (IOException e) {
            owner.activity.runOnUiThread(new WallVideosNetworkErrorRunnable(this));
        } catch (NullPointerException npe) {
            owner.activity.runOnUiThread(new WallVideosAuthErrorRunnable(this));
        } catch (Exception e) {
            owner.activity.runOnUiThread(new WallVideosLoadErrorRunnable(this));
        }
    }
}
