/*
 * Each text change in the search view updates the activity's searching flag and stored query, then
 * refilters its group list.
 */
package me.vk.mvplayer;

import android.widget.SearchView;

/**
 * Слушатель поиска групп.
 */
final class GroupsSearchListener implements SearchView.OnQueryTextListener {

    final GroupsActivity groupsActivity;

    GroupsSearchListener(GroupsActivity activity) {this.groupsActivity = activity;}

    // Отправка запроса не обрабатывается
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    // Изменение текста фильтрует список групп
    @Override
    public boolean onQueryTextChange(String newText) {
        // The flag turns off only when a search was already on and the text is cleared. Any other
        // change, including empty text while not searching, turns it on.
        if (groupsActivity.searching && newText.length() == 0) {
            groupsActivity.searching = false;
        } else {
            groupsActivity.searching = true;

        }
        groupsActivity.searchQuery = newText;
        groupsActivity.listView.filterGroups(groupsActivity.searchQuery);
        return true;
    }
}
