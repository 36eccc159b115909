/*
 * Handles play-button taps: the clicked button carries the VideoItem as its tag, and performAction
 * is called on that item.
 */
package me.vk.mvplayer.ui.table.video;

import android.view.View;

final class VideoPlayClickListener implements View.OnClickListener {
    final VideoListAdapter adapter;

    VideoPlayClickListener(VideoListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        VideoItem item = (VideoItem) view.getTag();

        item.performAction();
    }
}
