package me.vk.mvplayer;

/**
 * Plain holder for the main activity; the byte constructor argument is ignored.
 */
final class ActivityHolder {
    final MainActivity activity;

    ActivityHolder(MainActivity activity) {
        this.activity = activity;
    }
}
