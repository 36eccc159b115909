/*
 * Callback told of a video row item's new position after it is stored.
 */
package me.vk.mvplayer.ui.table.video;

public interface OnPositionListener {
    void onPositionChanged(VideoItem videoItem, int position);
}
