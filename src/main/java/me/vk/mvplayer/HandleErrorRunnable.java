package me.vk.mvplayer;

import android.widget.Toast;

import me.vk.mvplayer.data.DownloadState;
import me.vk.mvplayer.data.MediaType;

/**
 * Turns a service error code into UI feedback and resets the affected row.
 */
final class HandleErrorRunnable implements Runnable {
    final DownloadServiceConnection owner;
    final int code;
    final MediaType state;

    HandleErrorRunnable(DownloadServiceConnection client, int error, MediaType type) {
        this.owner = client;
        this.code = error;
        this.state = type;
    }

    @Override
    public final void run() {
        // Codes start at 1, so code - 1 indexes the switch map; a code of 0 or one past the map's
        // end throws.
        switch (EnumSwitchMaps.downloadStateMap[this.code - 1]) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                // Cases 1 to 5 only show the menu item and return early, so the row keeps its
                // state.
                owner.activity.optionsMenuHelper.downloadItem.setVisible(true);
                return;
            case 6:
                switch (EnumSwitchMaps.mediaTypeMap[this.state.ordinal()]) {
                    case 1:
                        // Empty strings stand in when no row is attached, so the toast still
                        // shows.
                        String title = "";
                        String artist = "";
                        if (owner.audioTable != null) {
                            title = owner.audioTable.getAudio().artist;
                            artist = owner.audioTable.getAudio().title;
                        }
                        Toast.makeText(owner.activity.getApplicationContext(), "\"" + title + " - " + artist + "\"\n" + owner.activity.getString(R.string.audio_copyright_violation_error), Toast.LENGTH_SHORT).show();
                        break;
                }
        }
        // Case 6 and unmapped codes continue here: the row goes back to DEFAULT and the menu item
        // is hidden.
        switch (EnumSwitchMaps.mediaTypeMap[this.state.ordinal()]) {
            case 1:
                if (owner.audioTable != null) {
                    owner.audioTable.setState(DownloadState.DEFAULT);
                    break;
                }
                break;
            case 2:
                if (owner.videoTable != null) {
                    owner.videoTable.setState(DownloadState.DEFAULT);
                    break;
                }
                break;
        }
        owner.activity.optionsMenuHelper.downloadItem.setVisible(false);
    }
}
