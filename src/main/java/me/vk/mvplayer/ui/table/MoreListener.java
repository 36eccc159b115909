/*
 * Single callback a LoadableListView holds in its public listener field.
 */
package me.vk.mvplayer.ui.table;

public interface MoreListener {
    public void onMore();
}
