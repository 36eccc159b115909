/*
 * Final UI step of a directory clean, posted even after a failure: the audio rows redraw and the
 * progress dialog closes.
 */
package me.vk.mvplayer;

final class CleanDirectoriesDone implements Runnable {
    final CleanDirectoriesTask task;

    CleanDirectoriesDone(CleanDirectoriesTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.owner.activity.audioListView.refreshRowStates();
        this.task.dialog.dismiss();
    }
}
