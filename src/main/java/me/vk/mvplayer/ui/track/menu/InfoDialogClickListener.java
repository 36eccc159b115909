/*
 * Closes the track info dialog when its OK button is tapped, whatever index arrives.
 */
package me.vk.mvplayer.ui.track.menu;

import android.content.DialogInterface;

final class InfoDialogClickListener implements DialogInterface.OnClickListener {
    
    final TrackInfoDialog dialog;


    InfoDialogClickListener(final TrackInfoDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Here dialog is the method parameter, which shadows the field, so the shown
        // DialogInterface is what gets cancelled.
        dialog.cancel();
    }
    
}
