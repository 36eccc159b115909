/*
 * Handles the info button by passing the current track and its download state to the listener, if
 * one is set.
 */
package me.vk.mvplayer.ui.player;

import android.view.View;

final class TrackClickListener implements View.OnClickListener {
    final AudioPlayerView view;


    TrackClickListener(AudioPlayerView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        if (this.view.listener != null) {
            this.view.listener.onTrackSelected(this.view.track, this.view.downloadStatus);
        }
    }
}
