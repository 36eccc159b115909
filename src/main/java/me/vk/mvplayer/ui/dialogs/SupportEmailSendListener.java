/*
 * Turns the message typed in SupportEmailDialog into an ACTION_SEND intent, addressed to the
 * support address and carrying the subject from resources. It shows a long toast when no app can
 * take the intent.
 */
package me.vk.mvplayer.ui.dialogs;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Toast;

import me.vk.mvplayer.R;

final class SupportEmailSendListener implements DialogInterface.OnClickListener {

    final SupportEmailDialog dialog;
    final EditText text;

    SupportEmailSendListener(final SupportEmailDialog dialog, final EditText text) {
        this.dialog = dialog;
        this.text = text;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        // Trimming first means a message of only spaces or newlines counts as empty, so nothing is
        // sent and no toast appears.
        final String message = text.getText().toString().trim();
        if(message.length() > 0) {
            try {
                final String email = dialog.context.getString(R.string.support_email);
                final String subject = dialog.context.getString(R.string.support_email_subject);
                final Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("plain/text");
                // EXTRA_EMAIL expects an array of recipients, so the single address is wrapped in
                // a one-element array.
                intent.putExtra(Intent.EXTRA_EMAIL, new String[] { email });
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                intent.putExtra(Intent.EXTRA_TEXT, message);
                dialog.context.startActivity(intent);
            } catch(final ActivityNotFoundException e) {
                Toast.makeText(dialog.context,
                        dialog.context.getString(R.string.email_activity_not_found_error),
                        Toast.LENGTH_LONG).show();
            }
        }
    }

}
