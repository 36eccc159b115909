/*
 * Footer retry handler for the user's own videos: a click repeats loadMyVideos with the saved
 * offset, so the page that failed is asked for again.
 */
package me.vk.mvplayer;

import android.view.View;

final class MyVideosRetryClickListener implements View.OnClickListener {
    final VideoListController owner;
    final long offset;
    MyVideosRetryClickListener(VideoListController owner, long offset) {
        this.owner = owner;
        this.offset = offset;
    }
    @Override
    public final void onClick(View view) {
        owner.loadMyVideos(offset);
    }
}
