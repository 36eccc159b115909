/*
 * Receives the user from the videos picker, with one method per choice.
 */
package me.vk.mvplayer.ui.user.picker;

import com.api.client.model.User;

public interface UserVideosPickerListener {
    
    public abstract void onList(User item);
    
    public abstract void onVideos(User item);
    
}
