/*
 * Shows a cancellable dialog titled with a user's first and last name, offering list and wall
 * choices. UserPickerClickListener reads the item and listener fields when tapped and forwards the
 * choice to UserPickerListener. The listener must be set before the user taps, or the tap just
 * closes the dialog.
 */
package me.vk.mvplayer.ui.user.picker;

import android.app.AlertDialog;
import android.content.Context;

import com.api.client.model.User;

import me.vk.mvplayer.R;

public final class UserPickerDialog {
    
    private final Context context;
    
    final User item;
    
    UserPickerListener listener = null;


    public UserPickerDialog(final Context context, final User item) {
        this.context = context;
        
        this.item = item;
    }


    public void show() {
        final String list = context.getString(R.string.list);
        final String wall = context.getString(R.string.wall);

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // String concatenation turns a null name part into the text null instead of throwing, but
        // a null item throws here.
        builder.setTitle(item.firstName + " " + item.lastName);
        builder.setCancelable(true);
        // The order here, list then wall, fixes the indices 0 and 1 that UserPickerClickListener
        // dispatches on.
        builder.setItems(new String[] { list, wall }, new UserPickerClickListener(this));

        builder.create().show();
    }
    
    public void setListener(UserPickerListener listener) {
        this.listener = listener;
    }
    
}
