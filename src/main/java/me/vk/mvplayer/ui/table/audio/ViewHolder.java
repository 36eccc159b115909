/*
 * Caches the child views that getView looks up once when it inflates a row, so rebinding a
 * recycled view skips findViewById for them.
 */
package me.vk.mvplayer.ui.table.audio;

import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

final class ViewHolder {
    
    public TextView artistView;
    public TextView titleView;
    public TextView durationView;
    public TextView bitrateView;
    public ProgressBar downloadProgressBar;
    public SeekBar playSeekBar;
    public ImageButton playButton;
    
    ViewHolder() {}
    
}
