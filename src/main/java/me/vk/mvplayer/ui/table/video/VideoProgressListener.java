/*
 * Moves a video row's progress bar as its item reports the download position, and at a few set
 * positions triggers a full adapter refresh.
 */
package me.vk.mvplayer.ui.table.video;

import android.view.View;
import android.widget.ProgressBar;

import me.vk.mvplayer.R;

final class VideoProgressListener implements OnPositionListener {
    final VideoListAdapter adapter;

    VideoProgressListener(VideoListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPositionChanged(VideoItem item, int position) {
        Object data = item.getData();
        // No row is bound to the item, so there is nothing to update.
        if (data == null) {
            return;
        }

        View view = (View) data;

        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.downloadProgressBar);

        progressBar.setProgress(position);

        // Only positions 15, 30, 45, 60, 75 and 90 cause a redraw of all rows; other values just
        // move this bar.
        if (position == 15) {
            adapter.notifyDataSetChanged();
        } else if (position == 30) {
            adapter.notifyDataSetChanged();
        } else if (position == 45) {
            adapter.notifyDataSetChanged();
        } else if (position == 60) {
            adapter.notifyDataSetChanged();
        } else if (position == 75) {
            adapter.notifyDataSetChanged();
        } else if (position == 90) {
            adapter.notifyDataSetChanged();
        }
    }
}
