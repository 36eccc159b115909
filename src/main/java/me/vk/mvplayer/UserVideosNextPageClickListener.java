/*
 * Load-more click handler for a user's videos. A click asks for the page after the saved one, for
 * example offset 30 gives 60, with the same userId.
 */
package me.vk.mvplayer;

import android.view.View;

final class UserVideosNextPageClickListener implements View.OnClickListener {
    final VideoListController owner;
    final long userId;
    final long offset;
    UserVideosNextPageClickListener(VideoListController owner, long userId, long offset) {
        this.owner = owner;
        this.userId = userId;
        this.offset = offset;
    }
    @Override
    public final void onClick(View view) {
        owner.loadUserVideos(userId, offset + 30);
    }
}
