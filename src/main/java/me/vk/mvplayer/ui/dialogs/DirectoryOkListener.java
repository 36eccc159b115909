/*
 * Checks the path typed into DirectoryPickerDialog's text field when OK is pressed. It reports the
 * directory to the picker's listener, or shows an error toast.
 */
package me.vk.mvplayer.ui.dialogs;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;

import me.vk.mvplayer.R;

final class DirectoryOkListener implements DialogInterface.OnClickListener {

    final DirectoryPickerDialog dialog;
    final EditText text;

    DirectoryOkListener(final DirectoryPickerDialog dialog, final EditText text) {
        this.dialog = dialog;
        this.text = text;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        try {
            final String pathname = text.getText().toString();
            final File file = new File(pathname);
            // All three checks must pass, so a missing path, a plain file or an unreadable folder
            // all go to the error branch.
            if(file.exists() && file.isDirectory() && file.canRead()) {
                if(dialog.listener != null) {
                    dialog.listener.onDirectoryPicked(file);
                }
            } else {
                // The exception only routes control into the catch below, which shows a long
                // toast; its message is not used there.
                throw new Exception(DirectoryPickerDialog.TAG + " entered directory " + pathname + " is UNREACHABLE");
            }
        } catch(final Exception e) {
            Toast.makeText(dialog.context,
                    dialog.context.getString(R.string.directory_unreachable_error),
                    Toast.LENGTH_LONG).show();
        }
    }

}
