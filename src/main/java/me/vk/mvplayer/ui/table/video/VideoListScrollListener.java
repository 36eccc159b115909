package me.vk.mvplayer.ui.table.video;

import android.widget.AbsListView;

/**
 * Frees data of rows scrolled out of view and asks for more rows on reaching the end.
 */
final class VideoListScrollListener implements AbsListView.OnScrollListener {
    final VideoListView listView;

    VideoListScrollListener(VideoListView listView) {
        this.listView = listView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView aView, int firstItem, int vCount, int tCount) {
        // clean an item above; at the top there is no row above to clear
        if (firstItem > 0) {
            // cleaning item above us
            try {
                // Screen positions index the shown (filtered) rows; bad indexes are swallowed.
                VideoItem above = (VideoItem) listView.adapter.filtered.get(firstItem - 1);
                above.clearData();
            } catch (IndexOutOfBoundsException ex) {
                // ignoring
            }
        }

        // One past the last visible position, e.g. 10 + 5 = 15.
        int lastItem = firstItem + vCount;

        // clean an item below
        if (tCount == lastItem) {
            // reached the end of the list, try to load more
            if (listView.listener != null) {
                listView.listener.onMore();
            }
        } else if (tCount > lastItem) {
            // cleaning last item below
            try {
                // lastItem is the first row below the visible ones.
                VideoItem below = (VideoItem) listView.adapter.filtered.get(lastItem);
                below.clearData();
            } catch (IndexOutOfBoundsException ex) {
                // ignoring
            }
        }
    }
}
