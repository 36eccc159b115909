package me.vk.mvplayer;

/**
 * Runs when the current track ends and picks what plays next from the player preferences.
 */
final class NetworkCheckTask implements Runnable {
    final PlayerServiceConnection owner;

    NetworkCheckTask(PlayerServiceConnection owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Repeat is checked before shuffle, so with both set the same track plays again rather than
        // jumping to a random track.
        if (AppPreferences.isAudioPlayerRepeat(owner.activity.getApplicationContext())) {
            owner.restartPlayback();
        } else if (AppPreferences.isAudioPlayerShuffle(owner.activity.getApplicationContext())) {
            owner.playRandom();
        } else {
            owner.playNext();
        }
    }
}
