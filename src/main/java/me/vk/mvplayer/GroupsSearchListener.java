package me.vk.mvplayer;

import android.support.v7.widget.ch;

/**
 * Слушатель поиска групп.
 */
final class GroupsSearchListener implements ch {

    /**
     * The activity whose searching flag, query and group list this listener changes.
     */
    final GroupsActivity groupsActivity;

    GroupsSearchListener(GroupsActivity activity) {this.groupsActivity = activity;}

    // Отправка запроса не обрабатывается
    @Override
    public boolean a(String s) {
        return false;
    }

    // Изменение текста фильтрует список групп
    @Override
    public boolean b(String s) {
        if (groupsActivity.searching && s.length() == 0) {
            groupsActivity.searching = false;
        } else {
            groupsActivity.searching = true;

        }
        // The query is stored before filtering so the activity keeps the text the list is filtered
        // by.
        groupsActivity.query = s;
        groupsActivity.groupList.filter(groupsActivity.query);
        return true;
    }
}
