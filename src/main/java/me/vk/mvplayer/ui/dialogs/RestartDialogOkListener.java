/*
 * Closes the restart notice on OK. The dialog parameter shadows the field, so cancel acts on the
 * shown alert.
 */
package me.vk.mvplayer.ui.dialogs;

import android.content.DialogInterface;

final class RestartDialogOkListener implements DialogInterface.OnClickListener {

    final RestartDialog dialog;

    RestartDialogOkListener(final RestartDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.cancel();
    }

}
