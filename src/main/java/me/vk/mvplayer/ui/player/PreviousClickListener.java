/*
 * Handles the previous button; shuffle, read from AppPreferences at click time rather than from
 * the button, turns a step back into a request for a random track.
 */
package me.vk.mvplayer.ui.player;

import android.view.View;

import me.vk.mvplayer.AppPreferences;

final class PreviousClickListener implements View.OnClickListener {
    final AudioPlayerView view;


    PreviousClickListener(AudioPlayerView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        if (this.view.listener != null) {
            if (AppPreferences.isAudioPlayerShuffle(view.getContext())) {
                this.view.listener.onRandomTrack();
            } else {
                this.view.listener.onPrevious();
            }
        }
    }
}
