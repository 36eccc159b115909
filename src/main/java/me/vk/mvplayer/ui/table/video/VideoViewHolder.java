package me.vk.mvplayer.ui.table.video;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Caches row child views for recycled rows; only this package can create it, through the byte
 * constructor.
 */
final class VideoViewHolder {
    public ImageView thumbnail;
    public TextView titleText;
    public TextView descriptionText;
    public TextView durationText;
    public TextView sizeText;
    public ImageButton playButton;
    public ProgressBar progressBar;

    private VideoViewHolder() {
    }

    // Package-level entry point to the private constructor; the argument is ignored.
    VideoViewHolder(byte unused) {
        this();
    }
}
