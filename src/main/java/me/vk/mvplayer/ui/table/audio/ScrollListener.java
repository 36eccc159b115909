package me.vk.mvplayer.ui.table.audio;

import android.widget.AbsListView;

/**
 * Frees row data just outside the visible window and asks the listener for more rows on reaching
 * the end.
 */
final class ScrollListener implements AbsListView.OnScrollListener {
    
    final AudioListView listView;
    
    ScrollListener(AudioListView listView) {
        this.listView = listView;
    }
    
    // Clears the data of rows just outside the visible range and asks for more at the end.
    @Override
    public void onScroll(AbsListView view, int first, int visible, int total) {
        // At the top there is no row above to clear.
        if (first > 0) {
            try {
                // The shown (filtered) row just above the first visible one. Index errors are
                // ignored because rows can shrink while scrolling.
                AudioItem item = (AudioItem) listView.adapter.filteredItems.get(first - 1);
                item.clearData();
            } catch (IndexOutOfBoundsException ex) {
                // ignore
            }
        }
        int index = first + visible;
        // The last visible position reaches the total, so onMore fires; it may fire on every
        // scroll event at the bottom.
        if (total == index) {
            if (listView.listener != null) {
                listView.listener.onMore();
            }
        } else if (total > index) {
            try {
                // The row just below the visible window.
                AudioItem item = (AudioItem) listView.adapter.filteredItems.get(index);
                item.clearData();
            } catch (IndexOutOfBoundsException ex) {
                // ignore
            }
        }
    }
    
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // NOP
    }
    
}
