/*
 * Redraws the video list's download states once the video half of a directory scan has ended.
 */
package me.vk.mvplayer;

final class VideoScanFinished implements Runnable {
    final ScanDirectoriesTask task;

    VideoScanFinished(ScanDirectoriesTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.owner.activity.videoListView.refreshStates();
    }
}
