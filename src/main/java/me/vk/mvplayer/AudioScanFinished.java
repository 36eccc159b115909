/*
 * Redraws the audio rows' download states once the audio half of a directory scan has ended.
 */
package me.vk.mvplayer;

final class AudioScanFinished implements Runnable {
    final ScanDirectoriesTask task;

    AudioScanFinished(ScanDirectoriesTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.owner.activity.audioListView.refreshRowStates();
    }
}
