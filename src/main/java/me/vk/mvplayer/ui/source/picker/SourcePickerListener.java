/*
 * Receives the playlist from the source picker, with one method per menu choice.
 */
package me.vk.mvplayer.ui.source.picker;

import com.api.client.model.Playlist;

public interface SourcePickerListener {
    
    public abstract void onList(Playlist item);
    
    public abstract void onWall(Playlist item);
    
}
