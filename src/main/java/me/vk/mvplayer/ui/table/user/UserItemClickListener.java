/*
 * Handles a tap on a user row: it reads the UserItem that getView last set as the info text's tag,
 * so a recycled row acts on its current item, and calls notifyChanged on it.
 */
package me.vk.mvplayer.ui.table.user;

import android.view.View;
import android.widget.TextView;

import me.vk.mvplayer.R;

final class UserItemClickListener implements View.OnClickListener {
    final UserListAdapter adapter;

    UserItemClickListener(UserListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        TextView textView = (TextView) view.findViewById(R.id.infoTextView);

        UserItem item = (UserItem) textView.getTag();

        item.notifyChanged();
    }

}
