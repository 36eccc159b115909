/*
 * Dispatches taps on the short track menu to the owning TrackActionsDialog's listener. The four
 * indices map to play with the stored download state, search by author, add or remove from the
 * list, and show info. Each call is skipped when no listener is set, and the dialog is cancelled
 * after any tap.
 */
package me.vk.mvplayer.ui.track.menu;

import android.content.DialogInterface;

/**
 * Handles the four-item menu used for any download state other than DEFAULT or DOWNLOADED. There
 * is no index 4 here.
 */
final class BasicActionListener implements DialogInterface.OnClickListener {
    
    final TrackActionsDialog menu;
    
    /**
     * The track id taken when the menu was built. Index 2 compares it with the dialog's
     * ownTrackId, read at tap time, to choose between removing and adding.
     */
    final long trackId;


    BasicActionListener(final TrackActionsDialog menu, final long trackId) {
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
            if (menu.listener != null) {
                // Equal values remove. For example, ownTrackId 42 with trackId 42 removes, while
                // the default ownTrackId of zero against id 42 adds.
                if(menu.ownTrackId == trackId) menu.listener.removeFromList(menu.track);
                else menu.listener.addToList(menu.track);
            }
        } else if (which == 3) {
            if (menu.listener != null) {
                menu.listener.showInfo(menu.track);
            }
        }
        
        dialog.cancel();
    }
    
}
