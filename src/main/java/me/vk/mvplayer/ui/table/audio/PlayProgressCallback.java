package me.vk.mvplayer.ui.table.audio;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import me.vk.mvplayer.R;
import me.vk.mvplayer.data.DownloadState;
import me.vk.mvplayer.data.PlaybackMode;

/**
 * Updates the row's play controls for the new mode, using the same rules as AudioAdapter.getView,
 * then refreshes the list.
 */
final class PlayProgressCallback implements OnModeChangedListener {
    
    final AudioAdapter adapter;
    
    PlayProgressCallback(AudioAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void onModeChanged(AudioItem item, int mode) {
        Object object = item.getData();
        if (object != null) {
            View view = (View) object;
            DownloadState state = item.getState();
            // Each case looks up its own views, so none is looked up for an unknown mode.
            switch (mode) {
                case PlaybackMode.STOPPED:
                    LinearLayout layout = (LinearLayout) view.findViewById(R.id.playProgressLayout);
                    ImageButton button = (ImageButton) view.findViewById(R.id.playButton);
                    ProgressBar bar = (ProgressBar) view.findViewById(R.id.playPrepare);
                    layout.setVisibility(View.GONE);
                    button.setVisibility(View.VISIBLE);
                    bar.setVisibility(View.GONE);
                    switch (state) {
                        case DEFAULT:
                        case IN_QUERY:
                        case IN_PROCESS_QUERY:
                        case IN_PROCESS:
                            button.setImageResource(R.drawable.play_default_button_selector);
                            break;
                        case DOWNLOADED:
                            button.setImageResource(R.drawable.play_downloaded_button_selector);
                            break;
                    }
                    break;
                // PREPARING leaves the play layout's visibility as it was.
                case PlaybackMode.PREPARING:
                    ImageButton button2 = (ImageButton) view.findViewById(R.id.playButton);
                    ProgressBar bar2 = (ProgressBar) view.findViewById(R.id.playPrepare);
                    button2.setVisibility(View.GONE);
                    bar2.setVisibility(View.VISIBLE);
                    break;
                case PlaybackMode.PLAYING:
                    LinearLayout layout3 = (LinearLayout) view.findViewById(R.id.playProgressLayout);
                    ImageButton button3 = (ImageButton) view.findViewById(R.id.playButton);
                    ProgressBar bar3 = (ProgressBar) view.findViewById(R.id.playPrepare);
                    layout3.setVisibility(View.VISIBLE);
                    button3.setVisibility(View.VISIBLE);
                    bar3.setVisibility(View.GONE);
                    switch (state) {
                        case DEFAULT:
                        case IN_QUERY:
                        case IN_PROCESS_QUERY:
                        case IN_PROCESS:
                            button3.setImageResource(R.drawable.pause_default_button_selector);
                            break;
                        case DOWNLOADED:
                            button3.setImageResource(R.drawable.pause_downloaded_button_selector);
                            break;
                    }
                    break;
                case PlaybackMode.PAUSED:
                    LinearLayout layout4 = (LinearLayout) view.findViewById(R.id.playProgressLayout);
                    ImageButton button4 = (ImageButton) view.findViewById(R.id.playButton);
                    ProgressBar bar4 = (ProgressBar) view.findViewById(R.id.playPrepare);
                    layout4.setVisibility(View.VISIBLE);
                    button4.setVisibility(View.VISIBLE);
                    bar4.setVisibility(View.GONE);
                    switch (state) {
                        case DEFAULT:
                        case IN_QUERY:
                        case IN_PROCESS_QUERY:
                        case IN_PROCESS:
                            button4.setImageResource(R.drawable.play_default_button_selector);
                            break;
                        case DOWNLOADED:
                            button4.setImageResource(R.drawable.play_downloaded_button_selector);
                            break;
                    }
                    break;
                default:
                    break;
            }
            // Runs for every mode change of a bound row, including unknown modes.
            adapter.notifyDataSetChanged();
        }
    }
    
}
