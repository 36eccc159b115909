/*
 * Handles a tap on a video row: it reads the VideoItem that getView last set as the play button's
 * tag, so a recycled row acts on its current item, and calls notifyChanged.
 */
package me.vk.mvplayer.ui.table.video;

import android.view.View;
import android.widget.ImageButton;

import me.vk.mvplayer.R;

final class VideoClickListener implements View.OnClickListener {
    final VideoListAdapter adapter;

    VideoClickListener(VideoListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        ImageButton button = (ImageButton) view.findViewById(R.id.playButton);

        VideoItem item = (VideoItem) button.getTag();

        item.notifyChanged();
    }
}
