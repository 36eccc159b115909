package me.vk.mvplayer;

import me.vk.mvplayer.ui.table.MoreListener;
import me.vk.mvplayer.ui.table.TableState;

/**
 * Wall scroll pager. It idles during a search, otherwise it raises limit by 50, for example 0 to
 * 50.
 */
final class WallPagingCallback implements MoreListener {
    final VideoListController owner;
    final long userId;
    final long limit;
    WallPagingCallback(VideoListController owner, long userId, long limit) {
        this.owner = owner;
        this.userId = userId;
        this.limit = limit;
    }
    @Override
    public final void onMore() {
        if (owner.activity.searchActive) {
            owner.activity.videoListView.getLoaderView().setState(TableState.IDLE);
        } else {
            owner.loadWallVideos(userId, limit + 50);
        }
        owner.activity.onLoadMore();
    }
}
