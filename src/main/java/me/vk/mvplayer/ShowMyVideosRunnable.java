/*
 * Runs on the UI thread after a successful own-videos fetch. It appends the page, binds paging
 * built from the fetch offset when rows arrived, clears responsePending and hides the footer, then
 * reattaches the download connection and reapplies any search text.
 */
package me.vk.mvplayer;

import android.view.View;

import java.util.ArrayList;

import com.vk.api.model.DownloadRequest;

final class ShowMyVideosRunnable implements Runnable {

    final FetchMyVideosRunnable fetcher;
    final ArrayList<DownloadRequest> videos;

    ShowMyVideosRunnable(FetchMyVideosRunnable fetcher, ArrayList<DownloadRequest> videos) {
        this.fetcher = fetcher;
        this.videos = videos;
    }

    @Override
    public final void run() {
        VideoListController owner = fetcher.owner;
        long offset = fetcher.offset;
        for (DownloadRequest video : videos) {
            owner.activity.videoListView.addVideo(video);
        }
        // Only a non-empty page installs new paging listeners built from this offset; an empty
        // page leaves the bindings as they were.
        if (videos.size() > 0) {
            owner.activity.videoListView.setListener(new SeekForward30Callback(owner, offset));
            owner.activity.videoListView.getLoaderView().setMoreListener(new ForwardSeek30StepListener(owner, offset));
        }
        // Clearing the flag lets the show methods of VideoListController accept the next request.
        owner.activity.responsePending = false;
        owner.activity.videoListView.getLoaderView().setVisibility(View.GONE);
        owner.activity.downloadConnection.attachVideoItem();
        // Filtering runs after the rows are added, so the new page also obeys the current search
        // text.
        if (owner.activity.searchQuery.length() > 0) {
            owner.activity.videoListView.filterVideos(owner.activity.searchQuery);
        }
    }
}
