package me.vk.mvplayer.ui.table.user;

import android.util.Log;
import android.widget.AbsListView;

/**
 * Frees data of rows just scrolled out of view and asks for more rows when the last row becomes
 * visible.
 */
final class UserListScrollListener implements AbsListView.OnScrollListener {

    final UserListView listView;

    UserListScrollListener(UserListView listView) {
        this.listView = listView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView aView, int firstItem, int vCount, int tCount) {
        // At the top there is no row above to clear.
        if (firstItem > 0) {
            // cleaning user above us
            try {
                // Screen positions index the shown (filtered) rows; out-of-range indexes are
                // swallowed below.
                UserItem above = (UserItem) listView.adapter.filtered.get(firstItem - 1);
                above.clearData();

                Log.i(UserListView.TAG, "upper cleared: " + above.getUser().lastName);
            } catch (IndexOutOfBoundsException ex) {
                // ignoring
            }
        }

        // Example: first visible 10 with 5 visible gives 15, one past the last visible position.
        int lastItem = firstItem + vCount;

        // All tCount rows are on screen up to the end, so the list has been scrolled to the
        // bottom.
        if (tCount == lastItem) {
            // reached the end of the list, try to load more
            if (listView.listener != null) {
                listView.listener.onMore();
            }
        } else if (tCount > lastItem) {
            // cleaning last user below
            try {
                // lastItem is the first row below the visible ones.
                UserItem below = (UserItem) listView.adapter.filtered.get(lastItem);
                below.clearData();
                Log.i(UserListView.TAG, "lower cleared: " + below.getUser().lastName);
            } catch (IndexOutOfBoundsException ex) {
                // ignoring
            }
        }
    }
}
