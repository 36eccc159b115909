package me.vk.mvplayer.ui.table.video;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Holds one row's views so they are looked up once; only this package can create it, through the
 * byte constructor.
 */
final class VideoViewHolder {

    public TextView dateText;
    public ProgressBar progressBar;
    public TextView titleText;
    public ImageButton menuButton;
    public ImageView thumbnail;
    public TextView viewsText;
    public TextView authorText;

    private VideoViewHolder() {
    }

    // Package-level entry point to the private constructor; the argument is ignored.
    VideoViewHolder(byte unused) {
        this();
    }
}
