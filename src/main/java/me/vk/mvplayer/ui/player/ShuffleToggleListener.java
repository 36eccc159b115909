/*
 * Flips the shuffle button and stores the value, which the play, next and previous handlers read
 * at each click.
 */
package me.vk.mvplayer.ui.player;

import android.view.View;

import me.vk.mvplayer.AppPreferences;

final class ShuffleToggleListener implements View.OnClickListener {
    final AudioPlayerView view;


    ShuffleToggleListener(AudioPlayerView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // Negates the current selected flag, so each press flips shuffle.
        boolean isSelected = !this.view.shuffleButton.isSelected();
        AppPreferences.setAudioPlayerShuffle(isSelected, view.getContext());
        this.view.shuffleButton.setSelected(isSelected);
    }
}
