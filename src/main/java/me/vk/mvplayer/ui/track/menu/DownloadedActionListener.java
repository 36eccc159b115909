/*
 * Handles taps on the five-item menu for a track in the DOWNLOADED state. Indices 0 to 3 match the
 * other track menus, and index 4 asks the listener to delete the track. Each action reads the
 * owning dialog's track, state and listener fields and does nothing without a listener. The dialog
 * is cancelled after any tap.
 */
package me.vk.mvplayer.ui.track.menu;

import android.content.DialogInterface;

final class DownloadedActionListener implements DialogInterface.OnClickListener {
    
    final TrackActionsDialog menu;
    
    /**
     * The track id fixed when the menu was built. Equality with ownTrackId selects removeFromList,
     * and any other value selects addToList.
     */
    final long trackId;


    DownloadedActionListener(final TrackActionsDialog menu, final long trackId) {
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
            // ownTrackId is read at click time, not when the label was built.
            if (menu.listener != null) {
                if(menu.ownTrackId == trackId) menu.listener.removeFromList(menu.track);
                else menu.listener.addToList(menu.track);
            }
        } else if (which == 3) {
            if (menu.listener != null) {
                menu.listener.showInfo(menu.track);
            }
        } else if (which == 4) {
            // The last item in the DOWNLOADED array is the delete label, so index 4 maps to delete
            // rather than download.
            if (menu.listener != null) {
                menu.listener.delete(menu.track);
            }
        }
        
        dialog.cancel();
    }
    
}
