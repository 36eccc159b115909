/*
 * Callback that receives a video row item when its action is performed.
 */
package me.vk.mvplayer.ui.table.video;

public interface OnActionListener {
    void onAction(VideoItem videoItem);
}
