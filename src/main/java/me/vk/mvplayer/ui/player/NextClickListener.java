/*
 * Handles the next button: with shuffle stored as on it asks the listener for a random track,
 * otherwise for the next one, and does nothing without a listener.
 */
package me.vk.mvplayer.ui.player;

import android.view.View;

import me.vk.mvplayer.AppPreferences;

final class NextClickListener implements View.OnClickListener {
    final AudioPlayerView view;


    NextClickListener(AudioPlayerView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        if (this.view.listener != null) {
            if (AppPreferences.isAudioPlayerShuffle(view.getContext())) {
                this.view.listener.onRandomTrack();
            } else {
                this.view.listener.onNext();
            }
        }
    }
}
