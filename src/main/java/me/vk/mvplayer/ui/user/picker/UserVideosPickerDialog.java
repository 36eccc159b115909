/*
 * Shows a cancellable dialog titled with a user's full name, offering the user's list and the
 * videos-with-user choice. UserVideosPickerClickListener reads the item and listener fields at tap
 * time and forwards the selection to UserVideosPickerListener. A tap made before setListener only
 * closes the dialog.
 */
package me.vk.mvplayer.ui.user.picker;

import android.app.AlertDialog;
import android.content.Context;

import com.api.client.model.User;

import me.vk.mvplayer.R;

public final class UserVideosPickerDialog {

    private final Context context;

    final User item;

    UserVideosPickerListener listener = null;


    public UserVideosPickerDialog(final Context context, final User item) {
        this.context = context;
        
        this.item = item;
    }


    public void show() {
        final String list = context.getString(R.string.list);
        final String videos = context.getString(R.string.videos_with_user);

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // A null first or last name appears as the text null in the title.
        builder.setTitle(item.firstName + " " + item.lastName);
        builder.setCancelable(true);
        // Item order sets the indices, so list stays at 0 and videos at 1 to match the click
        // listener.
        builder.setItems(new String[] { list, videos }, new UserVideosPickerClickListener(this));

        builder.create().show();
    }

    public void setListener(UserVideosPickerListener listener) {
        this.listener = listener;
    }

}
