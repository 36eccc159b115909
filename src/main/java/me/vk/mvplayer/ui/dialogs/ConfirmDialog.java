/*
 * Shows a non-cancelable yes/no alert built from the stored title and message. The yes button
 * hands control to ConfirmYesListener, which calls the registered ConfirmListener, while the no
 * button only closes the alert.
 */
package me.vk.mvplayer.ui.dialogs;

import android.app.AlertDialog;
import android.content.Context;

import me.vk.mvplayer.R;

public final class ConfirmDialog {

    private CharSequence title = "";
    private CharSequence message = "";
    ConfirmListener listener = null;
    private ConfirmDialogMarker marker = null;
    private final Context context;

    public ConfirmDialog(final Context context) {
        this.context = context;
    }

    public final void show() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // With cancel disabled, back presses and outside taps do nothing, so the user must pick
        // one of the two buttons.
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.yes, new ConfirmYesListener(this));
        builder.setNegativeButton(R.string.no, new ConfirmNoListener(this));
        builder.create().show();
    }

    public final void setMessage(final CharSequence message) {
        this.message = message;
    }

    public final void setListener(final ConfirmListener listener) {
        this.listener = listener;
    }

}
