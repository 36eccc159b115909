/*
 * Handles the later button of UpdateAppDialog by cancelling the alert, with no other action.
 */
package me.vk.mvplayer.ui.dialogs;

import android.content.DialogInterface;

final class UpdateAppLaterListener implements DialogInterface.OnClickListener {

    final UpdateAppDialog dialog;

    UpdateAppLaterListener(final UpdateAppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }

}
