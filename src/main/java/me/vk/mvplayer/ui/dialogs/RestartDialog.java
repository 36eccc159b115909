/*
 * Shows a non-cancelable notice built from the restart_to_apply string, with a single OK button
 * handled by RestartDialogOkListener; the dialog itself restarts nothing.
 */
package me.vk.mvplayer.ui.dialogs;

import android.app.AlertDialog;
import android.content.Context;

import me.vk.mvplayer.R;

public final class RestartDialog {

    private final Context context;

    public RestartDialog(final Context context) {
        this.context = context;
    }

    public final void show() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setMessage(context.getString(R.string.restart_to_apply));
        builder.setPositiveButton(R.string.ok, new RestartDialogOkListener(this));
        builder.create().show();
    }

}
