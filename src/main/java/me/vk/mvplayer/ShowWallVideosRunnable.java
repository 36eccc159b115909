/*
 * Applies a fetched wall page on the UI thread. It adds and logs each video, binds wall paging for
 * the same userId when rows arrived, ends the pending request, hides the footer, reattaches the
 * download connection and filters by any search text.
 */
package me.vk.mvplayer;

import android.util.Log;
import android.view.View;

import com.vk.api.model.DownloadRequest;

import java.util.ArrayList;

final class ShowWallVideosRunnable implements Runnable {
    final FetchWallVideosRunnable fetcher;
    final ArrayList<DownloadRequest> videos;
    ShowWallVideosRunnable(FetchWallVideosRunnable fetcher, ArrayList<DownloadRequest> videos) {
        this.fetcher = fetcher;
        this.videos = videos;
    }
    @Override
    public final void run() {
        VideoListController owner = this.fetcher.owner;
        long userId = this.fetcher.userId;
        long offset = this.fetcher.offset;
        for (DownloadRequest video : videos) {
            owner.activity.videoListView.addVideo(video);
            // Each added video's title, description, mp4_240 link, player and URL are logged at
            // info level under MainActivity.TAG.
            Log.i(MainActivity.TAG, "video.title: " + video.title);
            Log.i(MainActivity.TAG, "video.description: " + video.description);
            Log.i(MainActivity.TAG, "video.mp4_240: " + video.mp4_240);
            Log.i(MainActivity.TAG, "video.player: " + video.player);
            Log.i(MainActivity.TAG, "video.url: " + video.getUrl());
        }
        // WallPagingCallback steps the offset by 50, so a page loaded at 0 asks for 50 next.
        // Nothing is bound when the page is empty.
        if (videos.size() > 0) {
            owner.activity.videoListView.setListener(new WallPagingCallback(owner, userId, offset));
            owner.activity.videoListView.getLoaderView().setMoreListener(new ForwardSeek50Listener(owner, userId, offset));
        }
        // Clearing responsePending here ends the request that loadWallVideos started, so the show
        // methods accept input again.
        owner.activity.responsePending = false;
        owner.activity.videoListView.getLoaderView().setVisibility(View.GONE);
        owner.activity.downloadConnection.attachVideoItem();
        // Skipped when searchQuery is empty.
        if (owner.activity.searchQuery.length() > 0) {
            owner.activity.videoListView.filterVideos(owner.activity.searchQuery);
        }
    }
}
