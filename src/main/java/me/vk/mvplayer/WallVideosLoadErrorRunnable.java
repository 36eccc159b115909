/*
 * Handles a wall fetch that failed with any other exception, ending the request, hiding the footer
 * and showing a generic load-error toast.
 */
package me.vk.mvplayer;

import android.view.View;
import android.widget.Toast;

final class WallVideosLoadErrorRunnable implements Runnable {
    final FetchWallVideosRunnable fetcher;
    WallVideosLoadErrorRunnable(FetchWallVideosRunnable fetcher) {
        this.fetcher = fetcher;
    }
    @Override
    public final void run() {
        // Clearing the flag lets the show methods accept requests again.
        fetcher.owner.activity.responsePending = false;
        fetcher.owner.activity.videoListView.getLoaderView().setVisibility(View.GONE);
        Toast.makeText(fetcher.owner.activity.getApplicationContext(), fetcher.owner.activity.getString(R.string.videos_get_error), Toast.LENGTH_LONG).show();
    }
}
