/*
 * Closes the delete progress dialog on the UI thread. DeleteAudioTask posts it from its finally
 * block.
 */
package me.vk.mvplayer;

final class DismissDialogRunnable implements Runnable {
    final DeleteAudioTask task;

    DismissDialogRunnable(DeleteAudioTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.dialog.dismiss();
    }
}
