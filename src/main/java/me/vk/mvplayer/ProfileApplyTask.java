/*
 * UI-thread step of the config load: ProfileFetchTask fetches the ApiConfig off the UI thread and
 * posts this, which stores it in the activity's apiConfig.
 */
package me.vk.mvplayer;

import com.app.api.model.ApiConfig;

final class ProfileApplyTask implements Runnable {
    final ProfileFetchTask owner;
    final ApiConfig config;

    ProfileApplyTask(ProfileFetchTask owner, ApiConfig config) {
        this.owner = owner;
        this.config = config;
    }

    @Override
    public final void run() {
        this.owner.owner.activity.apiConfig = this.config;
    }
}
