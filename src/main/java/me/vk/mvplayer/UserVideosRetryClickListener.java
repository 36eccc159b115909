/*
 * Footer retry handler for a user's videos that repeats loadUserVideos with the saved userId and
 * offset, not offset 0.
 */
package me.vk.mvplayer;

import android.view.View;

final class UserVideosRetryClickListener implements View.OnClickListener {
    final VideoListController owner;
    final long userId;
    final long offset;
    UserVideosRetryClickListener(VideoListController owner, long userId, long offset) {
        this.owner = owner;
        this.userId = userId;
        this.offset = offset;
    }
    @Override
    public final void onClick(View view) {
        owner.loadUserVideos(userId, offset);
    }
}
