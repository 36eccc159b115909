package me.vk.mvplayer;

import android.view.View;

/**
 * Retry handler for the wall that reuses the same userId and offset.
 */
final class WallRetryClickListener implements View.OnClickListener {
    final VideoListController owner;
    final long userId;
    final long offset;
    WallRetryClickListener(VideoListController owner, long userId, long offset) {
        this.owner = owner;
        this.userId = userId;
        this.offset = offset;
    }
    @Override
    public final void onClick(View view) {
        owner.loadWallVideos(userId, offset);
    }
}
