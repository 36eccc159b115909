/*
 * Caches a user row's icon and info views and is stored as the row's tag.
 */
package me.vk.mvplayer.ui.table.user;

import android.widget.ImageView;
import android.widget.TextView;

final class UserViewHolder {
    public ImageView icon;
    public TextView info;
}
