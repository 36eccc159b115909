/*
 * Caches a video row's child views once at inflation; getView keeps it in the row's tag and
 * refills these views on each bind.
 */
package me.vk.mvplayer.ui.table.video;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

final class VideoViewHolder {
    public ImageView thumbnail;
    public TextView titleText;
    public TextView descriptionText;
    public TextView durationText;
    public TextView sizeText;
    public ImageButton playButton;
    public ProgressBar progressBar;
}
