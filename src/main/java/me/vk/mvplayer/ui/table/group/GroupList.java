package me.vk.mvplayer.ui.table.group;

import java.util.ArrayList;

/**
 * 
 * List of group items
 * 
 */

public final class GroupList extends ArrayList<GroupItem> {}
