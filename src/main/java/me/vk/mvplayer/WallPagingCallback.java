package me.vk.mvplayer;

import me.vk.mvplayer.ui.table.MoreListener;
import me.vk.mvplayer.ui.table.TableState;

/**
 * Wall scroll pager. It idles during a search, otherwise it raises offset by 50, for example 0 to
 * 50.
 */
final class WallPagingCallback implements MoreListener {
    final VideoListController owner;
    final long userId;
    final long offset;
    WallPagingCallback(VideoListController owner, long userId, long offset) {
        this.owner = owner;
        this.userId = userId;
        this.offset = offset;
    }
    @Override
    public final void onMore() {
        if (owner.activity.searchActive) {
            owner.activity.videoListView.getLoaderView().setState(TableState.IDLE);
        } else {
            owner.loadWallVideos(userId, offset + 50);
        }
        owner.activity.onLoadMore();
    }
}
