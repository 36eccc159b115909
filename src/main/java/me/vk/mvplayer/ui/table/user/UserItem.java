/*
 * Wraps one API user as a USER list row whose toString is the search key that UserListFilter
 * matches.
 */
package me.vk.mvplayer.ui.table.user;

import com.api.client.model.User;

import java.util.Locale;

import me.vk.mvplayer.ui.table.ItemKind;
import me.vk.mvplayer.ui.table.LoadableItem;

public final class UserItem extends LoadableItem {
    private static final String TAG = UserItem.class.getSimpleName();

    private final User user;

    public UserItem(User data) {
        super(ItemKind.USER);

        this.user = data;
    }

    public User getUser() { return user; }

    @Override
    public String toString() {
        String name = user.firstName + user.lastName;

        // First name "Ab" and last name "Cd Ef" give "abcdef"; the fixed English locale keeps
        // lowercasing independent of the device locale.
        return name.replaceAll("\\s", "").toLowerCase(new Locale("en"));
    }
}
