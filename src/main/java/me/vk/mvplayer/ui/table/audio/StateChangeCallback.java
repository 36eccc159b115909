/*
 * Restyles a row's bound view when its download state changes: the state picks the row background
 * and whether the download progress layout is shown. It repeats getView's download-state logic on
 * the live view without a full adapter redraw.
 */
package me.vk.mvplayer.ui.table.audio;

import android.view.View;
import android.widget.LinearLayout;

import me.vk.mvplayer.R;
import me.vk.mvplayer.data.DownloadState;

final class StateChangeCallback implements OnStateChangedListener {
    
    final AudioAdapter adapter;
    
    StateChangeCallback(AudioAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void onStateChanged(AudioItem item, DownloadState oldState, DownloadState state) {
        Object object = item.getData();
        if (object != null) {
            View view = (View) object;
            // The state is read back from the item instead of the state argument, so the view
            // reflects whatever the item holds when this runs.
            DownloadState currentState = item.getState();
            LinearLayout downloadLayout = (LinearLayout) view.findViewById(R.id.downloadProgressLayout);
            switch (currentState) {
                case DEFAULT:
                    downloadLayout.setVisibility(View.GONE);
                    view.setBackgroundResource(R.drawable.audio_row_default_selector);
                    break;
                // IN_QUERY and IN_PROCESS_QUERY change only the background and leave the download
                // layout's visibility as it was.
                case IN_QUERY:
                    view.setBackgroundResource(R.drawable.audio_row_inquery_selector);
                    break;
                case IN_PROCESS_QUERY:
                    view.setBackgroundResource(R.drawable.audio_row_inprocess_selector);
                    break;
                case IN_PROCESS:
                    downloadLayout.setVisibility(View.VISIBLE);
                    view.setBackgroundResource(R.drawable.audio_row_inprocess_selector);
                    break;
                case DOWNLOADED:
                    downloadLayout.setVisibility(View.GONE);
                    view.setBackgroundResource(R.drawable.audio_row_downloaded_selector);
                    break;
                default:
                    break;
            }
        }
    }
    
}
