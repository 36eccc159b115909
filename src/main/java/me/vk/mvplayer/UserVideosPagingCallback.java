package me.vk.mvplayer;

import me.vk.mvplayer.ui.table.MoreListener;
import me.vk.mvplayer.ui.table.TableState;

/**
 * Scroll pager for a user's videos. While a search is active it only sets the footer to IDLE;
 * otherwise it loads offset plus 30 for the same userId.
 */
final class UserVideosPagingCallback implements MoreListener {
    final VideoListController owner;
    final long userId;
    final long offset;
    UserVideosPagingCallback(VideoListController owner, long userId, long offset) {
        this.owner = owner;
        this.userId = userId;
        this.offset = offset;
    }
    @Override
    public final void onMore() {
        if (owner.activity.searchActive) {
            owner.activity.videoListView.getLoaderView().setState(TableState.IDLE);
        } else {
            owner.loadUserVideos(userId, offset + 30);
        }
        // Called in both branches, after the load request or the IDLE switch.
        owner.activity.onLoadMore();
    }
}
