/*
 * Opens the group link from resources with ACTION_VIEW, retrying with the web url resource when no
 * activity handles the first link. It then calls onNeverAsk whether or not the box was ticked.
 */
package me.vk.mvplayer.ui.dialogs;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import me.vk.mvplayer.R;

final class VkGroupJoinListener implements DialogInterface.OnClickListener {

    final VkGroupDialog dialog;

    VkGroupJoinListener(final VkGroupDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        try {
            final Intent intentVk = new Intent(Intent.ACTION_VIEW, Uri.parse(this.dialog.context.getString(R.string.app_vk_group)));
            this.dialog.context.startActivity(intentVk);
        } catch(final ActivityNotFoundException e) {
            // no vk app => open the group page in a browser
            final Intent intentBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(this.dialog.context.getString(R.string.app_vk_group_url)));
            this.dialog.context.startActivity(intentBrowser);
        }
        // Joining reports onNeverAsk without checking the box, unlike the cancel path, which needs
        // the box ticked.
        if(this.dialog.listener != null) {
            this.dialog.listener.onNeverAsk();
        }
    }

}
