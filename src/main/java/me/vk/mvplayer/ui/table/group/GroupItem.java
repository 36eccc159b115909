/*
 * Wraps a playlist as a loadable group row, with a normalized name that serves as the filter key.
 */
package me.vk.mvplayer.ui.table.group;

import com.api.client.model.Playlist;

import java.util.Locale;

import me.vk.mvplayer.ui.table.ItemKind;
import me.vk.mvplayer.ui.table.LoadableItem;

/**
 * 
 * Data structure Group item
 *
 */

public final class GroupItem extends LoadableItem {
	
	private static final String logTag = GroupItem.class.getSimpleName();
	private final Playlist group;
	
	public GroupItem(final Playlist data) {
		super(ItemKind.GROUP);
		group = data;
	}

	public final Playlist getGroup() {
		return group;
	}

	/**
	 * Drops all whitespace and lower-cases in English, so "Rock Hits" becomes "rockhits", which
	 * GroupFilter matches queries against.
	 */
	@Override public final String toString() {
		return group.name.replaceAll("\\s", "").toLowerCase(new Locale("en"));
    }
	
}
