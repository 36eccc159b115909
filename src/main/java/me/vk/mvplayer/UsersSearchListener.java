package me.vk.mvplayer;

import android.widget.SearchView;

final class UsersSearchListener implements SearchView.OnQueryTextListener {
    final UsersActivity activity;

    UsersSearchListener(final UsersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onQueryTextSubmit(final String query) {
        // Returning false leaves submit to the default SearchView handling; filtering happens as
        // the text changes.
        return false;
    }

    @Override
    public final boolean onQueryTextChange(final String query) {
        // An empty query while the search is active turns it off; every other change marks it
        // active.
        if (activity.searchActive && query.length() == 0) {
            // если форма для поиска была открыта, но запроса не было
            activity.searchActive = false;
        } else {
            // форма для поиска была открыта и был запрос или поиск был уже активен
            activity.searchActive = true;
        }
        activity.searchQuery = query;

        // Filtering runs on every keystroke using the query stored just above.
        activity.userListView.filterUsers(activity.searchQuery);
        return true;
    }
}
