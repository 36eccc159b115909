/*
 * Handles taps on a row's play button by taking the AudioItem stored in the button's tag and
 * calling its dispatchMode.
 */
package me.vk.mvplayer.ui.table.audio;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
    
    final AudioAdapter adapter;
    
    ActionClickListener(AudioAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void onClick(View view) {
        AudioItem item = (AudioItem) view.getTag();
        item.dispatchMode();
    }
    
}
