/*
 * Sends a seek to a row when the user lets go of its seek bar. Changes while dragging are ignored,
 * so only the final position is dispatched.
 */
package me.vk.mvplayer.ui.table.audio;

import android.widget.SeekBar;

final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    
    final AudioAdapter adapter;
    
    SeekBarListener(AudioAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {
        // NOP
    }
    
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // NOP
    }
    
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The row comes from the tag that getView sets on the seek bar.
        AudioItem item = (AudioItem) seekBar.getTag();
        item.dispatchSeek(seekBar.getProgress());
    }
    
}
