/*
 * Lets the user type a directory path into a text field prefilled with the current path. OK goes
 * to DirectoryOkListener, which checks the path and calls the listener set here, and cancel goes
 * to DirectoryCancelListener.
 */
package me.vk.mvplayer.ui.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

import me.vk.mvplayer.R;

public final class DirectoryPickerDialog {

    static final String  TAG = DirectoryPickerDialog.class.getName();

    /**
     * Package-private so DirectoryOkListener can read it; when null, a valid path is accepted
     * without any callback.
     */
    DirectoryPickedListener listener = null;

    final Context context;
    private final String currentPath;

    public DirectoryPickerDialog(final Context context, final String currentPath) {
        this.context = context;
        this.currentPath = currentPath;
    }

    public final void show() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.enter_directory));
        builder.setCancelable(true);
        final EditText text = new EditText(context);
        text.setInputType(InputType.TYPE_CLASS_TEXT);
        text.setText(currentPath);
        // Selecting the prefilled path lets typing replace it at once.
        text.selectAll();
        builder.setView(text);
        builder.setPositiveButton(R.string.ok, new DirectoryOkListener(this, text));
        builder.setNegativeButton(R.string.cancel, new DirectoryCancelListener(this));
        builder.create().show();
    }


    public final void setListener(final DirectoryPickedListener listener) {
        this.listener = listener;
    }

}
