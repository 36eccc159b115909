/*
 * Handles an IOException from the wall fetch on the UI thread by ending the request, setting the
 * footer to ERROR and showing a network-error toast.
 */
package me.vk.mvplayer;

import android.widget.Toast;

import me.vk.mvplayer.ui.table.TableState;

final class WallVideosNetworkErrorRunnable implements Runnable {
    final FetchWallVideosRunnable fetcher;
    WallVideosNetworkErrorRunnable(FetchWallVideosRunnable fetcher) {
        this.fetcher = fetcher;
    }
    @Override
    public final void run() {
        fetcher.owner.activity.responsePending = false;
        // The footer is left in ERROR, keeping the WallRetryClickListener that loadWallVideos
        // bound for the same userId and offset.
        fetcher.owner.activity.videoListView.getLoaderView().setState(TableState.ERROR);
        Toast.makeText(fetcher.owner.activity.getApplicationContext(), fetcher.owner.activity.getString(R.string.network_error), Toast.LENGTH_LONG).show();
    }
}
