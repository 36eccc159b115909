/*
 * Handles any other failure of the videos-with-me fetch: the pending request ends, the footer is
 * hidden and a generic load-error toast is shown.
 */
package me.vk.mvplayer;

import android.view.View;
import android.widget.Toast;

final class VideosWithMeLoadErrorRunnable implements Runnable {
    final FetchVideosWithMeRunnable fetcher;
    VideosWithMeLoadErrorRunnable(FetchVideosWithMeRunnable fetcher) {
        this.fetcher = fetcher;
    }
    @Override
    public final void run() {
        // Without this reset every show method would keep answering with the wait toast.
        fetcher.owner.activity.responsePending = false;
        fetcher.owner.activity.videoListView.getLoaderView().setVisibility(View.GONE);
        Toast.makeText(fetcher.owner.activity.getApplicationContext(), fetcher.owner.activity.getString(R.string.videos_get_error), Toast.LENGTH_LONG).show();
    }
}
