/*
 * Writes a reported size into a row's size text on the UI thread, where VideoSizeUpdater posts it.
 */
package me.vk.mvplayer.ui.table.video;

import android.view.View;
import android.widget.TextView;

import me.vk.mvplayer.R;

final class VideoSizeRunnable implements Runnable {
    final VideoSizeUpdater sizeUpdater;
    final View view;
    final int size;

    VideoSizeRunnable(VideoSizeUpdater sizeUpdater, View view, int size) {
        this.sizeUpdater = sizeUpdater;
        this.view = view;
        this.size = size;
    }

    @Override
    public void run() {
        TextView sizeView = (TextView) view.findViewById(R.id.sizeTextView);

        // Zero hides the field; any other size shows as its plain number, for example 512 as
        // "512", the same as getView.
        if (size == 0) {
            sizeView.setVisibility(View.GONE);
        } else {
            sizeView.setVisibility(View.VISIBLE);
            sizeView.setText(String.valueOf(size));
        }
    }
}
