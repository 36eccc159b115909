/*
 * Runs on the UI thread after the video-cache clean, whether it failed or not: it refreshes the
 * video row states, then dismisses the progress dialog.
 */
package me.vk.mvplayer;

final class CleanDoneTask implements Runnable {
    final CleanVideoDirectoryTask owner;

    CleanDoneTask(CleanVideoDirectoryTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.owner.activity.videoListView.refreshStates();
        this.owner.progressDialog.dismiss();
    }
}
