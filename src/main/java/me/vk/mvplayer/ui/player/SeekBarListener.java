/*
 * Reports a seek only when the user lets go of the bar, passing the bar's final progress, so a
 * drag sends one seek rather than many.
 */
package me.vk.mvplayer.ui.player;

import android.widget.SeekBar;

final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final AudioPlayerView view;


    SeekBarListener(AudioPlayerView view) {
        this.view = view;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar v) {
        if (this.view.listener != null) {
            this.view.listener.onSeek(v.getProgress());
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar v) {
        // Do nothing
    }

    /**
     * Changes made while dragging, or set by the owner through setProgress, are ignored here.
     */
    @Override
    public final void onProgressChanged(SeekBar v, int progress, boolean fromUser) {
    }
}
