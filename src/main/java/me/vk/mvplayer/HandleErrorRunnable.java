package me.vk.mvplayer;

import android.widget.Toast;

import me.vk.mvplayer.data.DownloadState;
import me.vk.mvplayer.data.MediaType;

final class HandleErrorRunnable implements Runnable {
    final DownloadServiceConnection owner;
    final int code;
    final MediaType type;

    HandleErrorRunnable(DownloadServiceConnection client, int error, MediaType type) {
        this.owner = client;
        this.code = error;
        this.type = type;
    }

    @Override
    public final void run() {
        // code must be at least 1; for example, code 1 reads entry 0 of the map.
        switch (EnumSwitchMaps.downloadErrorMap[this.code - 1]) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                owner.activity.optionsMenuHelper.downloadItem.setVisible(true);
                return;
            case 6:
                switch (EnumSwitchMaps.mediaTypeMap[this.type.ordinal()]) {
                    case 1:
                        // With no attached row, the toast shows empty quotes around " - " followed
                        // by the message.
                        String artist = "";
                        String title = "";
                        if (owner.audioItem != null) {
                            artist = owner.audioItem.getAudio().artist;
                            title = owner.audioItem.getAudio().title;
                        }
                        Toast.makeText(owner.activity.getApplicationContext(), "\"" + artist + " - " + title + "\"\n" + owner.activity.getString(R.string.audio_copyright_violation_error), Toast.LENGTH_SHORT).show();
                        break;
                }
        }
        // Entry 6 and any entry outside 1 to 6 reach this step.
        switch (EnumSwitchMaps.mediaTypeMap[this.type.ordinal()]) {
            case 1:
                if (owner.audioItem != null) {
                    owner.audioItem.setState(DownloadState.DEFAULT);
                }
                break;
            case 2:
                if (owner.videoItem != null) {
                    owner.videoItem.setState(DownloadState.DEFAULT);
                }
                break;
        }
        owner.activity.optionsMenuHelper.downloadItem.setVisible(false);
    }
}
