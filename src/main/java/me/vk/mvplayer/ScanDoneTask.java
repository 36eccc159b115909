/*
 * Queued from ScanVideoDirectoryTask's finally block, so the video rows refresh their states after
 * every scan, whether it failed or not.
 */
package me.vk.mvplayer;

final class ScanDoneTask implements Runnable {
    final ScanVideoDirectoryTask owner;

    ScanDoneTask(ScanVideoDirectoryTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.owner.activity.videoListView.refreshStates();
    }
}
