/*
 * Handles the cancel button of SupportEmailDialog by cancelling the alert, so the text typed into
 * the message field is discarded.
 */
package me.vk.mvplayer.ui.dialogs;

import android.content.DialogInterface;

final class SupportEmailCancelListener implements DialogInterface.OnClickListener {

    final SupportEmailDialog dialog;

    SupportEmailCancelListener(final SupportEmailDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        dialogInterface.cancel();
    }

}
