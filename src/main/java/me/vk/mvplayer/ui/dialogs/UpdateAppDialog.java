/*
 * Offers an app update in a non-cancelable alert. The now button hands the VersionInfo to
 * UpdateAppNowListener, which opens a store page or the info url; the later button cancels through
 * UpdateAppLaterListener.
 */
package me.vk.mvplayer.ui.dialogs;

import android.app.AlertDialog;
import android.content.Context;

import com.app.api.model.VersionInfo;

import me.vk.mvplayer.R;

public final class UpdateAppDialog {

    final Context context;
    /**
     * Package-private so UpdateAppNowListener can read its packageName and url.
     */
    final VersionInfo info;

    
    public UpdateAppDialog(final Context context, final VersionInfo info) {
        this.context = context;
        this.info = info;
    }

    public final void show() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(R.string.update_app_dialog_message));
        builder.setCancelable(false);
        builder.setPositiveButton(context.getString(R.string.update_app_dialog_now), new UpdateAppNowListener(this));
        builder.setNegativeButton(context.getString(R.string.update_app_dialog_later), new UpdateAppLaterListener(this));
        builder.create().show();
    }

}
