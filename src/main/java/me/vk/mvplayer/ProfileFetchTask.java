/*
 * Fetches the API config on the thread that UpdateChecker.loadConfig starts. Any exception only
 * prints its trace, so apiConfig keeps its previous value.
 */
package me.vk.mvplayer;

final class ProfileFetchTask implements Runnable {
    final UpdateChecker owner;

    ProfileFetchTask(UpdateChecker owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            this.owner.activity.runOnUiThread(new ProfileApplyTask(this, this.owner.service.getApiConfig()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
