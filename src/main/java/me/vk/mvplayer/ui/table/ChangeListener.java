/*
 * Callback a LoadableItem calls from notifyChanged, passing itself.
 */
package me.vk.mvplayer.ui.table;

public interface ChangeListener {
    public void onChanged(LoadableItem item);
}
