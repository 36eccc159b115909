/*
 * Handles taps on the one-item list picker. Index 0 passes the dialog's playlist to the listener's
 * onList when a listener is set.
 */
package me.vk.mvplayer.ui.source.picker;

import android.content.DialogInterface;

final class ListPickerClickListener implements DialogInterface.OnClickListener {
    
    final ListPickerDialog picker;


    ListPickerClickListener(final ListPickerDialog picker) {
        this.picker = picker;
    }


    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        if (which == 0) {
            if (picker.listener != null) {
                picker.listener.onList(picker.owner);
            }
        }
        // Cancelling follows every tap, including indices other than 0, so the dialog closes
        // whether or not a callback ran.
        dialog.cancel();
    }
    
}
