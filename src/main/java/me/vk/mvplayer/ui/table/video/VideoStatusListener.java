/*
 * Restyles an item's bound row when its download state changes, calling applyRowState with the
 * item's current state rather than newState; items without a row are skipped.
 */
package me.vk.mvplayer.ui.table.video;

import android.view.View;

import me.vk.mvplayer.data.DownloadState;

final class VideoStatusListener implements OnStateListener {
    final VideoListAdapter adapter;

    VideoStatusListener(VideoListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onStateChanged(VideoItem item, DownloadState oldState, DownloadState newState) {
        Object data = item.getData();
        if (data == null) { return; }

        View view = (View) data;

        VideoListAdapter.applyRowState(view, item.getState());
    }
}
