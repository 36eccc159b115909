/*
 * When a row's bitrate changes, posts a BitrateUpdater to the row's bound view so the text changes
 * on that view's UI thread. Rows with no bound view are skipped.
 */
package me.vk.mvplayer.ui.table.audio;

import android.view.View;

final class BitrateCallback implements OnCountChangedListener {
    
    final AudioAdapter adapter;
    
    BitrateCallback(AudioAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void onBitrateChanged(AudioItem item, int bitrate) {
        Object object = item.getData();
        if (object != null) {
            View view = (View) object;
            view.post(new BitrateUpdater(this, view, bitrate));
        }
    }
    
}
