/*
 * Cancel listener of VkGroupDialog that calls onNeverAsk only when the checkbox is ticked and a
 * listener is set. It runs when VkGroupLaterListener cancels the alert.
 */
package me.vk.mvplayer.ui.dialogs;

import android.content.DialogInterface;
import android.widget.CheckBox;

final class VkGroupCancelListener implements DialogInterface.OnCancelListener {

    final VkGroupDialog dialog;
    final CheckBox checkBox;

    VkGroupCancelListener(final VkGroupDialog dialog, final CheckBox checkBox) {
        this.dialog = dialog;
        this.checkBox = checkBox;
    }

    @Override
    public final void onCancel(final DialogInterface dialog) {
        if(this.checkBox.isChecked() && this.dialog.listener != null) {
            this.dialog.listener.onNeverAsk();
        }
    }

}
