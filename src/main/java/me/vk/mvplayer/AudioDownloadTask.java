/*
 * Runs on its own thread, started by the selection action mode, and hands each selected audio to
 * the activity's download connection in list order. An empty selection starts nothing.
 */
package me.vk.mvplayer;

import me.vk.mvplayer.ui.table.audio.AudioItem;
import me.vk.mvplayer.ui.table.audio.AudioList;

final class AudioDownloadTask implements Runnable {

    final SelectionActionModeCallback callback;
    final AudioList selection;

    AudioDownloadTask(SelectionActionModeCallback callback,
                      AudioList selection) {
        this.callback = callback;
        this.selection = selection;
    }

    @Override
    public void run() {
        for (AudioItem item : selection) {
            callback.controller.mainActivity.downloadConnection.startDownload(item.getAudio());
        }
    }
}
