package me.vk.mvplayer.ui.table.video;

/**
 * Called after the rating is written to the request.
 */
public interface OnRatingListener {
    void onRatingChanged(VideoItem videoItem, int rating);
}
