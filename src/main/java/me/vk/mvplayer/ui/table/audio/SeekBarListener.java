package me.vk.mvplayer.ui.table.audio;

import android.widget.SeekBar;

/**
 * Seeks only when the touch ends, so dragging sends one action.
 */
final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    
    final AudioAdapter adapter;
    
    SeekBarListener(AudioAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void onProgressChanged(SeekBar SeekBar, int progress, boolean fromTouch) {
        // NOP
    }
    
    @Override
    public void onStartTrackingTouch(SeekBar SeekBar) {
        // NOP
    }
    
    @Override
    public void onStopTrackingTouch(SeekBar SeekBar) {
        AudioItem item = (AudioItem) SeekBar.getTag();
        item.dispatchSeek(SeekBar.getProgress());
    }
    
}
