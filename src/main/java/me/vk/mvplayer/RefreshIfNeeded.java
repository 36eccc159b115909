/*
 * The last step posted by a directory scan. It applies the launch option only while the activity
 * is still in its initial load.
 */
package me.vk.mvplayer;

final class RefreshIfNeeded implements Runnable {
    final ScanDirectoriesTask task;

    RefreshIfNeeded(ScanDirectoriesTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        if (this.task.owner.activity.initialLoad) {
            this.task.owner.activity.applyLaunchOption();
        }
    }
}
