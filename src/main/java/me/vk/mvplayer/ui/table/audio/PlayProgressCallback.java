/*
 * Updates a row's bound view when its playback mode changes. The mode decides which of the play
 * progress layout, play button and preparing spinner are visible, and the row's download state
 * picks the button image. It repeats getView's mode logic on the live view, then asks the adapter
 * to redraw every row.
 */
package me.vk.mvplayer.ui.table.audio;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import me.vk.mvplayer.R;
import me.vk.mvplayer.data.DownloadState;
import me.vk.mvplayer.data.PlaybackMode;

final class PlayProgressCallback implements OnModeChangedListener {
    
    final AudioAdapter adapter;
    
    PlayProgressCallback(AudioAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void onModeChanged(AudioItem item, int mode) {
        // Rows with no bound view are skipped entirely, including the redraw at the end.
        Object object = item.getData();
        if (object != null) {
            View view = (View) object;
            // The state read here only chooses between the default and downloaded image styles.
            DownloadState state = item.getState();
            switch (mode) {
                // STOPPED hides the progress layout and the spinner and shows the button with a
                // play image.
                case PlaybackMode.STOPPED:
                    LinearLayout stoppedLayout = (LinearLayout) view.findViewById(R.id.playProgressLayout);
                    ImageButton stoppedButton = (ImageButton) view.findViewById(R.id.playButton);
                    ProgressBar stoppedBar = (ProgressBar) view.findViewById(R.id.playPrepare);
                    stoppedLayout.setVisibility(View.GONE);
                    stoppedButton.setVisibility(View.VISIBLE);
                    stoppedBar.setVisibility(View.GONE);
                    // All four not-yet-downloaded states use the default image, and DOWNLOADED
                    // uses the downloaded image.
                    switch (state) {
                        case DEFAULT:
                        case IN_QUERY:
                        case IN_PROCESS_QUERY:
                        case IN_PROCESS:
                            stoppedButton.setImageResource(R.drawable.play_default_button_selector);
                            break;
                        case DOWNLOADED:
                            stoppedButton.setImageResource(R.drawable.play_downloaded_button_selector);
                            break;
                    }
                    break;
                // PREPARING replaces the button with the spinner and leaves the progress layout as
                // it was. The mode that follows restores the button.
                case PlaybackMode.PREPARING:
                    ImageButton preparingButton = (ImageButton) view.findViewById(R.id.playButton);
                    ProgressBar preparingBar = (ProgressBar) view.findViewById(R.id.playPrepare);
                    preparingButton.setVisibility(View.GONE);
                    preparingBar.setVisibility(View.VISIBLE);
                    break;
                // PLAYING shows the progress layout and a pause image, so the button now offers
                // pausing.
                case PlaybackMode.PLAYING:
                    LinearLayout playingLayout = (LinearLayout) view.findViewById(R.id.playProgressLayout);
                    ImageButton playingButton = (ImageButton) view.findViewById(R.id.playButton);
                    ProgressBar playingBar = (ProgressBar) view.findViewById(R.id.playPrepare);
                    playingLayout.setVisibility(View.VISIBLE);
                    playingButton.setVisibility(View.VISIBLE);
                    playingBar.setVisibility(View.GONE);
                    switch (state) {
                        case DEFAULT:
                        case IN_QUERY:
                        case IN_PROCESS_QUERY:
                        case IN_PROCESS:
                            playingButton.setImageResource(R.drawable.pause_default_button_selector);
                            break;
                        case DOWNLOADED:
                            playingButton.setImageResource(R.drawable.pause_downloaded_button_selector);
                            break;
                    }
                    break;
                // PAUSED shows the progress layout like PLAYING but with a play image.
                case PlaybackMode.PAUSED:
                    LinearLayout pausedLayout = (LinearLayout) view.findViewById(R.id.playProgressLayout);
                    ImageButton pausedButton = (ImageButton) view.findViewById(R.id.playButton);
                    ProgressBar pausedBar = (ProgressBar) view.findViewById(R.id.playPrepare);
                    pausedLayout.setVisibility(View.VISIBLE);
                    pausedButton.setVisibility(View.VISIBLE);
                    pausedBar.setVisibility(View.GONE);
                    switch (state) {
                        case DEFAULT:
                        case IN_QUERY:
                        case IN_PROCESS_QUERY:
                        case IN_PROCESS:
                            pausedButton.setImageResource(R.drawable.play_default_button_selector);
                            break;
                        case DOWNLOADED:
                            pausedButton.setImageResource(R.drawable.play_downloaded_button_selector);
                            break;
                    }
                    break;
                // Other mode values change no views here, but the redraw below still runs.
                default:
                    break;
            }
            // The redraw makes getView rebind every visible row, including this one, which gets
            // the same mode handling again from its stored mode.
            adapter.notifyDataSetChanged();
        }
    }
    
}
