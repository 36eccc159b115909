/*
 * Callback a LoadableItem calls from requestLoad, passing itself.
 */
package me.vk.mvplayer.ui.table;

public interface LoadListener {
    public void onItemLoad(LoadableItem item);
}
