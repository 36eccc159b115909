/*
 * Handles a long press on a row by taking the AudioItem from the play button's tag and calling
 * requestLoad.
 */
package me.vk.mvplayer.ui.table.audio;

import android.view.View;
import android.widget.ImageButton;

import me.vk.mvplayer.R;

final class PlayLongClickListener implements View.OnLongClickListener {
    
    final AudioAdapter adapter;
    
    PlayLongClickListener(AudioAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public boolean onLongClick(View view) {
        ImageButton imageButton = (ImageButton) view.findViewById(R.id.playButton);
        AudioItem item = (AudioItem) imageButton.getTag();
        item.requestLoad();
        // Returning true consumes the long press, so the row's ordinary click does not also fire.
        return true;
    }
    
}
