package me.vk.mvplayer.ui.track.menu;

import com.api.client.model.MediaItem;

import me.vk.mvplayer.data.DownloadState;

/**
 * Callbacks from the track menu. Each receives the MediaItem the dialog was built with.
 */
public interface TrackActionListener {
    
    /**
     * The track's download state is passed through so playback can use a downloaded copy.
     */
    public abstract void play(MediaItem track, DownloadState state);

    
    public abstract void addToList(MediaItem track); 

    public abstract void removeFromList(MediaItem track); 


    public abstract void showInfo(MediaItem track);

    
    public abstract void searchByAuthor(MediaItem track);

    
    public abstract void download(MediaItem track);

    
    public abstract void delete(MediaItem track);
    
}
