/*
 * Starts three independent background jobs, each on a new thread: an update check, an API config
 * load and an account sync. The first two post their results back to the activity's UI thread; the
 * methods need no particular call order.
 */
package me.vk.mvplayer;

import me.vk.mvplayer.vkapi.VkClient;

final class UpdateChecker {
    final MainActivity activity;
    final VkClient service;

    public UpdateChecker(MainActivity activity, VkClient service) {
        this.activity = activity;
        this.service = service;
    }

    public final void checkForUpdate() {
        new Thread(new UpdateFetchTask(this)).start();
    }

    public final void loadConfig() {
        new Thread(new ProfileFetchTask(this)).start();
    }

    public final void syncAccount() {
        new Thread(new SyncTask(this)).start();
    }
}
