/*
 * Invites the user to the group named in resources through a non-cancelable alert with a never-ask
 * checkbox. The join button opens the group and calls onNeverAsk; the later button cancels the
 * alert, so VkGroupCancelListener calls onNeverAsk only if the box is ticked.
 */
package me.vk.mvplayer.ui.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.CheckBox;

import me.vk.mvplayer.R;

/**
 * @class VkGroupDialog
 * A popup dialog to guide user to join VK pages
 */
public final class VkGroupDialog {

    VkGroupActionListener listener = null;
    final Context context;

    public VkGroupDialog(final Context context) {
        this.context = context;
    }


    public final void show() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(R.string.vk_group_dialog_message));
        builder.setCancelable(false);
        // A new checkbox is created on each show and passed to the cancel listener, which reads
        // its state at cancel time.
        final CheckBox checkBox = new CheckBox(context);
        checkBox.setText(context.getString(R.string.vk_group_dialog_never));
        builder.setView(checkBox);
        builder.setOnCancelListener(new VkGroupCancelListener(this, checkBox));
        builder.setPositiveButton(context.getString(R.string.vk_group_dialog_now), new VkGroupJoinListener(this));
        builder.setNegativeButton(context.getString(R.string.vk_group_dialog_later), new VkGroupLaterListener(this));
        builder.create().show();
    }


    public final void setListener(final VkGroupActionListener listener) {
        this.listener = listener;
    }

}
