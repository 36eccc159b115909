/*
 * Maps taps on the two-item source picker to its listener. Index 0 calls onList and index 1 calls
 * onWall, both with the dialog's playlist. Both calls are skipped when no listener is set, and the
 * dialog is cancelled after any tap.
 */
package me.vk.mvplayer.ui.source.picker;

import android.content.DialogInterface;

final class SourcePickerClickListener implements DialogInterface.OnClickListener {
    
    final SourcePickerDialog picker;


    SourcePickerClickListener(final SourcePickerDialog picker) {
        this.picker = picker;
    }


    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        if (which == 0) {
            if (picker.listener != null) {
                picker.listener.onList(picker.owner);
            }
        } else if (which == 1) {
            if (picker.listener != null) {
                picker.listener.onWall(picker.owner);
            }
        }
        dialog.cancel();
    }
    
}
