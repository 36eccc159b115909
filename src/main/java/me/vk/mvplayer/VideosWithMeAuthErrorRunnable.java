/*
 * Shows an authorization-error toast on the UI thread when the videos-with-me fetch hit a
 * NullPointerException, ending the pending request and hiding the footer.
 */
package me.vk.mvplayer;

import android.view.View;
import android.widget.Toast;

final class VideosWithMeAuthErrorRunnable implements Runnable {
    final FetchVideosWithMeRunnable fetcher;
    VideosWithMeAuthErrorRunnable(FetchVideosWithMeRunnable fetcher) {
        this.fetcher = fetcher;
    }
    @Override
    public final void run() {
        // Resetting the flag first lets the user choose a listing again right after the toast.
        fetcher.owner.activity.responsePending = false;
        fetcher.owner.activity.videoListView.getLoaderView().setVisibility(View.GONE);
        Toast.makeText(fetcher.owner.activity.getApplicationContext(), fetcher.owner.activity.getString(R.string.api_authorization_error), Toast.LENGTH_LONG).show();
    }
}
