/*
 * Receives size reports for an item and, if a row is bound to it, posts a VideoSizeRunnable to
 * that view so the text changes on the UI thread.
 */
package me.vk.mvplayer.ui.table.video;

import android.view.View;

final class VideoSizeUpdater implements OnRatingListener {
    final VideoListAdapter adapter;

    VideoSizeUpdater(VideoListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSizeChanged(VideoItem item, int size) {
        Object data = item.getData();
        if (data == null) { return; }

        View view = (View) data;

        view.post(new VideoSizeRunnable(this, view, size));
    }
}
