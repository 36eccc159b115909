/*
 * Shows a cancellable dialog titled with a playlist's id and offering list and wall choices.
 * SourcePickerClickListener reads the owner and listener fields when an item is tapped and
 * forwards the choice to SourcePickerListener. Set the listener before the user taps, or the tap
 * only closes the dialog.
 */
package me.vk.mvplayer.ui.source.picker;

import android.app.AlertDialog;
import android.content.Context;

import com.api.client.model.Playlist;

import me.vk.mvplayer.R;

public final class SourcePickerDialog {
    
    private final Context context;
    
    final Playlist owner;
    
    SourcePickerListener listener = null;


    public SourcePickerDialog(final Context context, final Playlist owner) {
        this.context = context;
        
        this.owner = owner;
    }


    public void show() {
        final String list = context.getString(R.string.list);
        final String wall = context.getString(R.string.wall);

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(owner.id + "");
        builder.setCancelable(true);
        // The array order, list then wall, must stay in step with the click listener's index 0 and
        // 1 branches.
        builder.setItems(new String[] { list, wall }, new SourcePickerClickListener(this));

        builder.create().show();
    }
    
    public void setListener(SourcePickerListener listener) {
        this.listener = listener;
    }
    
}
