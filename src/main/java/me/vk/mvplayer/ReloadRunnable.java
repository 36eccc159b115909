/*
 * UI-thread step, built with a ScanAudioTask owner, that makes the audio list refresh its row
 * states.
 */
package me.vk.mvplayer;

final class ReloadRunnable implements Runnable {
    final ScanAudioTask owner;

    ReloadRunnable(ScanAudioTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.owner.activity.audioListView.refreshRowStates();
    }
}
