/*
 * Fetches VersionInfo on the thread that checkForUpdate starts and hands it to UpdateDialogTask on
 * the UI thread; a failure only prints its stack trace.
 */
package me.vk.mvplayer;

final class UpdateFetchTask implements Runnable {
    final UpdateChecker owner;

    UpdateFetchTask(UpdateChecker owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            this.owner.activity.runOnUiThread(new UpdateDialogTask(this, this.owner.service.getVersionInfo()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
