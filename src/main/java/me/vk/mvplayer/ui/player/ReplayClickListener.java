package me.vk.mvplayer.ui.player;

import android.view.View;

/**
 * Installed in the FINISHED state, so a press replays the track that just ended.
 */
final class ReplayClickListener implements View.OnClickListener {
    final AudioPlayerView view;


    ReplayClickListener(AudioPlayerView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        if (this.view.listener != null) {
            this.view.listener.onReplay();
        }
    }
}
