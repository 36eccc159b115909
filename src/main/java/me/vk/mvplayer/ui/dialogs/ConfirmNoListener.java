/*
 * Handles the no button of ConfirmDialog. The click body is empty, so pressing no just lets the
 * alert dismiss itself.
 */
package me.vk.mvplayer.ui.dialogs;

import android.content.DialogInterface;

final class ConfirmNoListener implements DialogInterface.OnClickListener {

    final ConfirmDialog dialog;

    ConfirmNoListener(final ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // do nothing
    }

}
