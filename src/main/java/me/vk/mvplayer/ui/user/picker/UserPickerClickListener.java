/*
 * Maps taps on the user picker to its listener. Index 0 calls onList and index 1 calls onWall with
 * the dialog's user. Both are skipped without a listener, and the dialog is cancelled after any
 * tap.
 */
package me.vk.mvplayer.ui.user.picker;

import android.content.DialogInterface;

final class UserPickerClickListener implements DialogInterface.OnClickListener {
    
    final UserPickerDialog picker;


    UserPickerClickListener(final UserPickerDialog picker) {
        this.picker = picker;
    }


    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        if (which == 0) {
            if (picker.listener != null) {
                picker.listener.onList(picker.item);
            }
        } else if (which == 1) {
            if (picker.listener != null) {
                picker.listener.onWall(picker.item);
            }
        }
        dialog.cancel();
    }
    
}
