/*
 * Handles a long press on a video row: it reads the VideoItem tagged on the row's play button and
 * calls requestLoad. It returns true so the press is consumed and no click follows.
 */
package me.vk.mvplayer.ui.table.video;

import android.view.View;
import android.widget.ImageButton;

import me.vk.mvplayer.R;

final class VideoLongClickListener implements View.OnLongClickListener {
    final VideoListAdapter adapter;

    VideoLongClickListener(VideoListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View view) {
        ImageButton button = (ImageButton) view.findViewById(R.id.playButton);

        VideoItem item = (VideoItem) button.getTag();

        item.requestLoad();

        return true;
    }
}
