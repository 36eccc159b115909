/*
 * Handles the later button of PromoteAppDialog by cancelling the alert, with no other action.
 */
package me.vk.mvplayer.ui.dialogs;

import android.content.DialogInterface;

final class PromoteAppLaterListener implements DialogInterface.OnClickListener {

    final PromoteAppDialog promoter;

    PromoteAppLaterListener(final PromoteAppDialog promoter) {
        this.promoter = promoter;
    }

    @Override
    public final void onClick(final DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
