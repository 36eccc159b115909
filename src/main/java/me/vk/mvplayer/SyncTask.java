/*
 * Calls the client's isAuthorized on the thread that UpdateChecker.syncAccount starts; the result
 * is discarded, and an exception only prints its trace.
 */
package me.vk.mvplayer;

final class SyncTask implements Runnable {
    final UpdateChecker owner;

    SyncTask(UpdateChecker owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            this.owner.service.isAuthorized();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
