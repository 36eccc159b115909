/*
 * Receives the user chosen in the user picker, with one method per item.
 */
package me.vk.mvplayer.ui.user.picker;

import com.api.client.model.User;

public interface UserPickerListener {
    
    public abstract void onList(User item);
    
    public abstract void onWall(User item);
    
}
