/*
 * Runs on the UI thread after a user's videos arrive. It adds each video to the list and logs its
 * fields, binds 30-step paging for the same userId when the page had rows, then ends the pending
 * request, hides the footer, reattaches the download connection and reapplies the search text.
 */
package me.vk.mvplayer;

import android.util.Log;
import android.view.View;

import com.vk.api.model.DownloadRequest;

import java.util.ArrayList;

final class ShowUserVideosRunnable implements Runnable {
    final FetchUserVideosRunnable fetcher;
    final ArrayList<DownloadRequest> videos;
    ShowUserVideosRunnable(FetchUserVideosRunnable fetcher, ArrayList<DownloadRequest> videos) {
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
            // For every added video, the title, description, mp4_240 link, player and resolved URL
            // are written to the info log under MainActivity.TAG.
            Log.i(MainActivity.TAG, "video.title: " + video.title);
            Log.i(MainActivity.TAG, "video.description: " + video.description);
            Log.i(MainActivity.TAG, "video.mp4_240: " + video.mp4_240);
            Log.i(MainActivity.TAG, "video.player: " + video.player);
            Log.i(MainActivity.TAG, "video.url: " + video.getUrl());
        }
        // Both pagers add 30 to this offset: a page loaded at offset 30 asks for offset 60 next.
        // An empty page installs neither.
        if (videos.size() > 0) {
            owner.activity.videoListView.setListener(new UserVideosPagingCallback(owner, userId, offset));
            owner.activity.videoListView.getLoaderView().setMoreListener(new UserVideosNextPageClickListener(owner, userId, offset));
        }
        // Cleared only after the rows are in, so a new show request cannot clear the list in
        // between.
        owner.activity.responsePending = false;
        owner.activity.videoListView.getLoaderView().setVisibility(View.GONE);
        owner.activity.downloadConnection.attachVideoItem();
        // An empty searchQuery skips filtering.
        if (owner.activity.searchQuery.length() > 0) {
            owner.activity.videoListView.filterVideos(owner.activity.searchQuery);
        }
    }
}
