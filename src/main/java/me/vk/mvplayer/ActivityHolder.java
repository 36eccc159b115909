package me.vk.mvplayer;

/**
 * Plain holder for the main activity.
 */
final class ActivityHolder {
    final MainActivity activity;

    ActivityHolder(MainActivity activity) {
        this.activity = activity;
    }
}
