package me.vk.mvplayer;

import me.vk.mvplayer.ui.table.MoreListener;
import me.vk.mvplayer.ui.table.TableState;

/**
 * Scroll pager for videos-with-me. During an active search it just sets the footer to IDLE;
 * otherwise it loads offset plus 30.
 */
final class VideosWithMePagingCallback implements MoreListener {
    final VideoListController owner;
    final long offset;
    VideosWithMePagingCallback(VideoListController owner, long offset) {
        this.owner = owner;
        this.offset = offset;
    }
    @Override
    public final void onMore() {
        if (owner.activity.searchActive) {
            owner.activity.videoListView.getLoaderView().setState(TableState.IDLE);
        } else {
            owner.loadVideosWithMe(offset + 30);
        }
        // Runs in both branches, after the load request or the IDLE switch.
        owner.activity.onLoadMore();
    }
}
