/*
 * Handles the later button by cancelling the alert, which runs RateAppCancelListener and thereby
 * the optional cancel callback.
 */
package me.vk.mvplayer.ui.dialogs;

import android.content.DialogInterface;

final class RateAppLaterListener implements DialogInterface.OnClickListener {

    final RateAppDialog dialog;

    RateAppLaterListener(final RateAppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int i) {
        dialogInterface.cancel();
    }

}
