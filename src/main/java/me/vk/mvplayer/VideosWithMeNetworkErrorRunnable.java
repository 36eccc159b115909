/*
 * Handles an IOException from the videos-with-me fetch on the UI thread by ending the request,
 * setting the footer to ERROR and showing a network-error toast.
 */
package me.vk.mvplayer;

import android.widget.Toast;

import me.vk.mvplayer.ui.table.TableState;

final class VideosWithMeNetworkErrorRunnable implements Runnable {
    final FetchVideosWithMeRunnable fetcher;
    VideosWithMeNetworkErrorRunnable(FetchVideosWithMeRunnable fetcher) {
        this.fetcher = fetcher;
    }
    @Override
    public final void run() {
        fetcher.owner.activity.responsePending = false;
        // The footer stays in the ERROR state, not hidden, together with the retry listener
        // loadVideosWithMe bound for this offset.
        fetcher.owner.activity.videoListView.getLoaderView().setState(TableState.ERROR);
        Toast.makeText(fetcher.owner.activity.getApplicationContext(), fetcher.owner.activity.getString(R.string.network_error), Toast.LENGTH_LONG).show();
    }
}
