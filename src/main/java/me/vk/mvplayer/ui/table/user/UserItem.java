package me.vk.mvplayer.ui.table.user;

import com.api.client.model.User;

import java.util.Locale;

import me.vk.mvplayer.ui.table.ItemKind;
import me.vk.mvplayer.ui.table.LoadableItem;

/**
 * A user row item wrapping one user record.
 */
public final class UserItem extends LoadableItem {
    private static final String TAG2 = UserItem.class.getSimpleName();

    private final User data3;

    public UserItem(User data) {
        super(ItemKind.USER);

        this.data3 = data;
    }

    public User getData3() { return data3; }

    @Override
    public String toString() {
        // Names are joined with no separator, so a search spanning both parts still matches after
        // spaces are removed.
        String name = data3.firstName + data3.lastName;

        String string = name.replaceAll("\\s", "").toLowerCase(new Locale("en"));

        return string;
    }
}
