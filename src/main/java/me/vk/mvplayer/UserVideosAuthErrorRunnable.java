/*
 * Shows an authorization-error toast on the UI thread after a user-videos fetch fails with a
 * NullPointerException, ending the pending request.
 */
package me.vk.mvplayer;

import android.view.View;
import android.widget.Toast;

final class UserVideosAuthErrorRunnable implements Runnable {
    final FetchUserVideosRunnable fetcher;
    UserVideosAuthErrorRunnable(FetchUserVideosRunnable fetcher) {
        this.fetcher = fetcher;
    }
    @Override
    public final void run() {
        fetcher.owner.activity.responsePending = false;
        // The footer is hidden here, while the network-error case sets it to ERROR instead.
        fetcher.owner.activity.videoListView.getLoaderView().setVisibility(View.GONE);
        Toast.makeText(fetcher.owner.activity.getApplicationContext(), fetcher.owner.activity.getString(R.string.api_authorization_error), Toast.LENGTH_LONG).show();
    }
}
