package me.vk.mvplayer;

/**
 * UI-thread end of ResetCachesTask; it dismisses the progress dialog in every case.
 */
final class ResetCachesDone implements Runnable {
    final ResetCachesTask task;

    ResetCachesDone(ResetCachesTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // A bound service is asked to cancel; with no service, the cancel notice is shown
        // directly.
        if (task.owner.service != null) {
            task.owner.service.requestCancel();
        } else {
            task.owner.onCancelled();
        }
        task.dialog.dismiss();
    }
}
