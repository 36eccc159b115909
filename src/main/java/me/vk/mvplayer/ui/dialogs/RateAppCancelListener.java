/*
 * Cancel listener of RateAppDialog that forwards to the optional RateAppCancelCallback. With back
 * presses disabled, it runs when RateAppLaterListener cancels the alert.
 */
package me.vk.mvplayer.ui.dialogs;

import android.content.DialogInterface;

final class RateAppCancelListener implements DialogInterface.OnCancelListener {

    final RateAppDialog dialog;

    RateAppCancelListener(final RateAppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCancel(final DialogInterface dialogInterface) {
        if (dialog.cancelListener != null) {
            dialog.cancelListener.onCancel();
        }
    }

}
