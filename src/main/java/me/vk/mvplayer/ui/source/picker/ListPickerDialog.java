/*
 * Shows a cancellable single-choice dialog titled with a playlist's id. Tapping its only item
 * reaches ListPickerListener.onList through ListPickerClickListener, which reads the listener
 * field at tap time. setListener can therefore be called before or after show, as long as it
 * happens before the tap. With no listener set, the tap only closes the dialog.
 */
package me.vk.mvplayer.ui.source.picker;

import android.app.AlertDialog;
import android.content.Context;

import com.api.client.model.Playlist;

import me.vk.mvplayer.R;

public final class ListPickerDialog {
    
    private final Context context;
    
    final Playlist owner;
    
    ListPickerListener listener = null;


    public ListPickerDialog(final Context context, final Playlist owner) {
        this.context = context;
        
        this.owner = owner;
    }


    public void show() {
        final String list = context.getString(R.string.list);

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // The id is concatenated with an empty string to get title text, so owner must be non-null
        // here.
        builder.setTitle(owner.id + "");
        builder.setCancelable(true);
        builder.setItems(new String[] { list }, new ListPickerClickListener(this));

        builder.create().show();
    }
    
    public void setListener(ListPickerListener listener) {
        this.listener = listener;
    }
    
}
