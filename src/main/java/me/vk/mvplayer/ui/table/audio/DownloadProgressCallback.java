/*
 * Moves a row's download progress bar as the download position changes, and at certain positions
 * redraws the whole list through the adapter.
 */
package me.vk.mvplayer.ui.table.audio;

import android.view.View;
import android.widget.ProgressBar;

import me.vk.mvplayer.R;

final class DownloadProgressCallback implements OnPositionChangedListener {
    
    final AudioAdapter adapter;
    
    DownloadProgressCallback(AudioAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void onPositionChanged(AudioItem item, int position) {
        Object object = item.getData();
        if (object != null) {
            View view = (View) object;
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.downloadProgressBar);
            progressBar.setProgress(position);
            // Only the exact values 15, 30, 45, 60, 75 and 90 trigger a full redraw. A jump from
            // 14 to 16 redraws nothing, and every other value only moves this bar.
            if (position == 15) {
                adapter.notifyDataSetChanged();
            } else if (position == 30) {
                adapter.notifyDataSetChanged();
            } else if (position == 45) {
                adapter.notifyDataSetChanged();
            } else if (position == 60) {
                adapter.notifyDataSetChanged();
            } else if (position == 75) {
                adapter.notifyDataSetChanged();
            } else if (position == 90) {
                adapter.notifyDataSetChanged();
            }
        }
    }
    
}
