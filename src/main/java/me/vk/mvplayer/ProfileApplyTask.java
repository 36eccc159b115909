package me.vk.mvplayer;

import com.app.api.model.ApiConfig;

/**
 * Stores the fetched config on the activity; it runs on the UI thread.
 */
final class ProfileApplyTask implements Runnable {
    final ProfileFetchTask owner;
    final ApiConfig profile;

    ProfileApplyTask(ProfileFetchTask owner, ApiConfig profile) {
        this.owner = owner;
        this.profile = profile;
    }

    @Override
    public final void run() {
        this.owner.owner.activity.interstitialAd = this.profile;
    }
}
