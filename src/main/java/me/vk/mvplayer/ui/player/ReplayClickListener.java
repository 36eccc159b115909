package me.vk.mvplayer.ui.player;

import android.view.View;

/**
 * Installed in the PAUSED state, so a press resumes the paused track.
 */
final class ReplayClickListener implements View.OnClickListener {
    final AudioPlayerView view;


    ReplayClickListener(AudioPlayerView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        if (this.view.listener != null) {
            this.view.listener.onResume();
        }
    }
}
