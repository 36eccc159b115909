/*
 * Handles the yes button of ConfirmDialog by calling the ConfirmListener stored in that dialog's
 * package-private field, if one was set.
 */
package me.vk.mvplayer.ui.dialogs;

import android.content.DialogInterface;

final class ConfirmYesListener implements DialogInterface.OnClickListener {

    final ConfirmDialog dialog;

    ConfirmYesListener(final ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        if(this.dialog.listener != null) {
            this.dialog.listener.onConfirm();
        }
    }

}
