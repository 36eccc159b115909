/*
 * Flips the repeat button and stores the new value in AppPreferences.
 */
package me.vk.mvplayer.ui.player;

import android.view.View;

import me.vk.mvplayer.AppPreferences;

final class RepeatToggleListener implements View.OnClickListener {
    final AudioPlayerView view;


    RepeatToggleListener(AudioPlayerView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // The selected flag holds the current value, so each press negates it, saves it, then
        // shows it.
        boolean isSelected = !this.view.repeatButton.isSelected();
        AppPreferences.setAudioPlayerRepeat(isSelected, view.getContext());
        this.view.repeatButton.setSelected(isSelected);
    }
}
