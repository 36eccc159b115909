/*
 * Handler the player view installs on its play button while PLAYING; a press asks the listener, if
 * one is set, to pause.
 */
package me.vk.mvplayer.ui.player;

import android.view.View;

final class PauseClickListener implements View.OnClickListener {
    final AudioPlayerView view;


    PauseClickListener(AudioPlayerView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        if (this.view.listener != null) {
            this.view.listener.onPause();
        }
    }
}
