package me.vk.mvplayer.ui.table.video;

/**
 * Called after the size is written to the request.
 */
public interface OnRatingListener {
    void onSizeChanged(VideoItem videoItem, int size);
}
