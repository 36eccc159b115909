/*
 * Handles the later button by cancelling the alert, which hands control to VkGroupCancelListener
 * and its checkbox check.
 */
package me.vk.mvplayer.ui.dialogs;

import android.content.DialogInterface;

final class VkGroupLaterListener implements DialogInterface.OnClickListener {

    final VkGroupDialog dialog;

    VkGroupLaterListener(final VkGroupDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.cancel();
    }

}
