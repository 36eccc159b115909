/*
 * Typed list of UserItem rows; UserListView keeps its master list in one.
 */
package me.vk.mvplayer.ui.table.user;

import java.util.ArrayList;

public final class UserItemList extends ArrayList<UserItem> {
}
