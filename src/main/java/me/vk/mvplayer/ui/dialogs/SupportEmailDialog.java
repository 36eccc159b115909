/*
 * Shows an alert with a free-text field for a support message. The send button passes the field to
 * SupportEmailSendListener, which builds the mail intent, and cancel closes the alert.
 */
package me.vk.mvplayer.ui.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

import me.vk.mvplayer.R;

public final class SupportEmailDialog {

    final Context context;
    
    public SupportEmailDialog(final Context context) {
        this.context = context;
    }

    public final void show() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.email_dialog_title));
        // The same EditText instance goes to the send listener, which reads its text at click
        // time.
        final EditText text = new EditText(context);
        builder.setView(text);
        builder.setPositiveButton(context.getString(R.string.send), new SupportEmailSendListener(this, text));
        builder.setNegativeButton(context.getString(R.string.cancel), new SupportEmailCancelListener(this));
        builder.create().show();
    }

}
