/*
 * Callback for the list picker; it receives the playlist the dialog was built for.
 */
package me.vk.mvplayer.ui.source.picker;

import com.api.client.model.Playlist;

public interface ListPickerListener {
    
    public abstract void onList(Playlist item);
    
}
