/*
 * Load-more click handler for videos-with-me. A click requests the saved offset plus 30, for
 * example 0 to 30.
 */
package me.vk.mvplayer;

import android.view.View;

final class VideosWithMeNextPageClickListener implements View.OnClickListener {
    final VideoListController owner;
    final long offset;
    VideosWithMeNextPageClickListener(VideoListController owner, long offset) {
        this.owner = owner;
        this.offset = offset;
    }
    @Override
    public final void onClick(View view) {
        owner.loadVideosWithMe(offset + 30);
    }
}
