/*
 * Moves a row's seek bar as playback and buffering advance, working only on the view currently
 * bound to the row.
 */
package me.vk.mvplayer.ui.table.audio;

import android.view.View;
import android.widget.SeekBar;

import me.vk.mvplayer.R;

/**
 * Level sets the seek bar's primary progress and buffer level its secondary progress, on the row's bound
 * view.
 */
final class SeekProgressCallback implements OnLevelChangedListener {
    
    final AudioAdapter adapter;
    
    SeekProgressCallback(AudioAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void onLevelChanged(AudioItem item, int level) {
        // Rows with no bound view are skipped. getView sets the bar from getLevel and
        // getBufferLevel when the row is next bound, and unlike mode changes no full redraw
        // follows.
        Object object = item.getData();
        if (object != null) {
            View view = (View) object;
            SeekBar seekBar = (SeekBar) view.findViewById(R.id.playSeekBar);
            seekBar.setProgress(level);
        }
    }
    
    @Override
    public void onBufferLevelChanged(AudioItem item, int bufferLevel) {
        // Buffer progress uses the secondary track, so it can run ahead of the play level on the
        // same bar.
        Object object = item.getData();
        if (object != null) {
            View view = (View) object;
            SeekBar seekBar = (SeekBar) view.findViewById(R.id.playSeekBar);
            seekBar.setSecondaryProgress(bufferLevel);
        }
    }
    
}
