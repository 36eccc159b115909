/*
 * Handler installed in the STOPPED state: a press starts a random track when shuffle is stored as
 * on, otherwise the next one, and is ignored without a listener.
 */
package me.vk.mvplayer.ui.player;

import android.view.View;

import me.vk.mvplayer.AppPreferences;

final class PlayClickListener implements View.OnClickListener {
    final AudioPlayerView view;


    PlayClickListener(AudioPlayerView view) {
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
