/*
 * Handles the cancel button of DirectoryPickerDialog by cancelling the alert, which closes it
 * without notifying the directory listener.
 */
package me.vk.mvplayer.ui.dialogs;

import android.content.DialogInterface;

final class DirectoryCancelListener implements DialogInterface.OnClickListener {

    final DirectoryPickerDialog dialog;

    DirectoryCancelListener(final DirectoryPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        dialogInterface.cancel();
    }

}
