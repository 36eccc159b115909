package me.vk.mvplayer;

import android.view.View;

/**
 * Retry handler for the wall that reuses the same userId and limit.
 */
final class WallRetryClickListener implements View.OnClickListener {
    final VideoListController owner;
    final long userId;
    final long limit;
    WallRetryClickListener(VideoListController owner, long userId, long limit) {
        this.owner = owner;
        this.userId = userId;
        this.limit = limit;
    }
    @Override
    public final void onClick(View view) {
        owner.loadWallVideos(userId, limit);
    }
}
