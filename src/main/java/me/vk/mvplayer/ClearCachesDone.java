/*
 * Runs after pending entries are cleared. A bound service is asked to stop; with no service,
 * onStopped is called directly so the cancel notice still appears. The dialog then closes.
 */
package me.vk.mvplayer;

final class ClearCachesDone implements Runnable {
    final ClearCachesTask task;

    ClearCachesDone(ClearCachesTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        if (task.owner.service != null) {
            task.owner.service.requestStop();
        } else {
            task.owner.onStopped();
        }
        task.dialog.dismiss();
    }
}
