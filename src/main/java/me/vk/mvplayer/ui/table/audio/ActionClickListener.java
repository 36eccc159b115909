package me.vk.mvplayer.ui.table.audio;

import android.view.View;
import android.widget.ImageButton;

/**
 * The play button carries its row in its tag; tapping it dispatches the row's mode.
 */
final class ActionClickListener implements View.OnClickListener {
    
    final AudioAdapter adapter;
    
    ActionClickListener(AudioAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void onClick(View view) {
        ImageButton button = (ImageButton) view;
        AudioItem item = (AudioItem) button.getTag();
        item.dispatchMode();
    }
    
}
