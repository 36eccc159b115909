/*
 * Handles a tap on a whole row: it finds the row's play button, reads the AudioItem that getView
 * stored in the button's tag, and calls notifyChanged on it.
 */
package me.vk.mvplayer.ui.table.audio;

import android.view.View;
import android.widget.ImageButton;

import me.vk.mvplayer.R;

final class PlayClickListener implements View.OnClickListener {
    
    final AudioAdapter adapter;
    
    PlayClickListener(AudioAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void onClick(View view) {
        ImageButton imageButton = (ImageButton) view.findViewById(R.id.playButton);
        AudioItem item = (AudioItem) imageButton.getTag();
        item.notifyChanged();
    }
    
}
