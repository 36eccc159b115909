/*
 * Handles taps on the five-item menu for a track in the DEFAULT download state. Indices 0 to 3
 * behave as in the other track menus, and index 4 asks the listener to download the track. Every
 * call goes through the owning dialog's listener field and is skipped when it is null. The dialog
 * is cancelled after any tap.
 */
package me.vk.mvplayer.ui.track.menu;

import android.content.DialogInterface;

final class DefaultActionListener implements DialogInterface.OnClickListener {
    
    final TrackActionsDialog menu;
    
    /**
     * The track id captured at show time. It is compared with the dialog's ownTrackId on an index
     * 2 tap, so the remove-or-add choice tracks the dialog's current field.
     */
    final long trackId;


    DefaultActionListener(final TrackActionsDialog menu, final long trackId) {
        this.menu = menu;
        
        this.trackId = trackId;
    }


    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        if (which == 0) {
            if (menu.listener != null) {
                menu.listener.play(menu.track, menu.state);
            }
        } else if (which == 1) {
            if (menu.listener != null) {
                menu.listener.searchByAuthor(menu.track);
            }
        } else if (which == 2) {
            // Uses the current ownTrackId, which may differ from the one that chose the shown
            // label.
            if (menu.listener != null) {
                if(menu.ownTrackId == trackId) menu.listener.removeFromList(menu.track);
                else menu.listener.addToList(menu.track);
            }
        } else if (which == 3) {
            if (menu.listener != null) {
                menu.listener.showInfo(menu.track);
            }
        } else if (which == 4) {
            // Index 4 exists only in the DEFAULT menu array, where the last item is the download
            // label.
            if (menu.listener != null) {
                menu.listener.download(menu.track);
            }
        }
        dialog.cancel();
    }
    
}
