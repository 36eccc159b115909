/*
 * Relays UserItem change events to UserListView's item listener, which is read at each event, so
 * it can be set or replaced later; with none set, events are dropped.
 */
package me.vk.mvplayer.ui.table.user;

import me.vk.mvplayer.ui.table.ChangeListener;
import me.vk.mvplayer.ui.table.LoadableItem;

final class UserListEventForwarder implements ChangeListener {

    final UserListView listView;

    UserListEventForwarder(UserListView listView) {
        this.listView = listView;
    }

    @Override
    public void onChanged(LoadableItem item) {
        if (listView.itemListener != null) {
            listView.itemListener.onChanged(item);
        }
    }
}
