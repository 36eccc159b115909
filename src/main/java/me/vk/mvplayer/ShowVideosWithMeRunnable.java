/*
 * Applies a fetched videos-with-me page on the UI thread. It adds the rows, binds paging from the
 * fetch offset when the page is non-empty, clears responsePending, hides the footer, reattaches
 * the download connection and refilters by any search text.
 */
package me.vk.mvplayer;

import android.view.View;

import com.vk.api.model.DownloadRequest;

import java.util.ArrayList;

final class ShowVideosWithMeRunnable implements Runnable {
    final FetchVideosWithMeRunnable fetcher;
    final ArrayList<DownloadRequest> videos;
    ShowVideosWithMeRunnable(FetchVideosWithMeRunnable fetcher, ArrayList<DownloadRequest> videos) {
        this.fetcher = fetcher;
        this.videos = videos;
    }
    @Override
    public final void run() {
        VideoListController owner = this.fetcher.owner;
        long offset = this.fetcher.offset;
        for (DownloadRequest video : videos) {
            owner.activity.videoListView.addVideo(video);
        }
        // VideosWithMePagingCallback and VideosWithMeNextPageClickListener both request offset
        // plus 30, so offset 0 leads to 30.
        if (videos.size() > 0) {
            owner.activity.videoListView.setListener(new VideosWithMePagingCallback(owner, offset));
            owner.activity.videoListView.getLoaderView().setMoreListener(new VideosWithMeNextPageClickListener(owner, offset));
        }
        // With the flag cleared, the show methods accept new requests again.
        owner.activity.responsePending = false;
        owner.activity.videoListView.getLoaderView().setVisibility(View.GONE);
        owner.activity.downloadConnection.attachVideoItem();
        if (owner.activity.searchQuery.length() > 0) {
            owner.activity.videoListView.filterVideos(owner.activity.searchQuery);
        }
    }
}
