/*
 * Custom list view for users: it owns the master list, builds the adapter over it, and attaches a
 * scroll listener and an event forwarder. Callers add or clear users, set a filter term, and
 * register one change listener for item events.
 */
package me.vk.mvplayer.ui.table.user;

import android.content.Context;
import android.util.AttributeSet;

import com.api.client.model.User;

import me.vk.mvplayer.ui.table.ChangeListener;
import me.vk.mvplayer.ui.table.LoadableListView;
import me.vk.mvplayer.ui.table.TableStyle;

public final class UserListView extends LoadableListView {
    static final String            TAG           = UserListView.class.getName();

    /**
     * Master list of every added user; the adapter shows a filtered view of it, which the scroll
     * listener indexes.
     */
    final UserItemList             items         = new UserItemList();
    private final UserListEventForwarder eventListener = new UserListEventForwarder(this);
    ChangeListener                 itemListener  = null;
    UserListAdapter                adapter;

    public UserListView(Context context, AttributeSet attrs) {
        super(TableStyle.USER, context, attrs);

        // attach the scroll listener
        setOnScrollListener(new UserListScrollListener(this));

        // create and attach the adapter
        adapter = new UserListAdapter(getContext(), items);
        setAdapter(adapter);
    }

    public void addUser(User user) {
        UserItem item = new UserItem(user);
        // Every item reports changes through this one forwarder, which relays them to
        // itemListener.
        item.setChangeListener(eventListener);

        items.add(item);

        // Refreshes the rows; while a filter term is active, the new user shows only after
        // filterUsers runs again.
        adapter.notifyDataSetChanged();
    }

    public void filterUsers(CharSequence filter) {
        adapter.getFilter().filter(filter);
    }

    public void setItemListener(ChangeListener listener) { this.itemListener = listener; }

    public void clearUsers() {
        items.clear();

        adapter.notifyDataSetChanged();
    }
}
