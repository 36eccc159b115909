/*
 * Compact audio player control bar: it inflates a layout and wires each button and the seek bar to
 * small listener objects that hold this view. Those objects forward user actions to one
 * PlayerListener set by the owner. The owner drives the display through setTrack,
 * setDownloadStatus, setState, setTimes and the progress setters, and the view starts no playback
 * itself. Shuffle and repeat are read from and written to AppPreferences. The package-private
 * fields track, downloadStatus, listener and the two toggle buttons are the state those listener
 * classes read.
 */
package me.vk.mvplayer.ui.player;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.api.client.model.MediaItem;

import me.vk.mvplayer.AppPreferences;
import me.vk.mvplayer.R;
import me.vk.mvplayer.data.DownloadState;
import me.vk.mvplayer.data.PlaybackMode;
import me.vk.mvplayer.time.TimeFormat;

public final class AudioPlayerView extends FrameLayout {
    private ImageButton infoButton;
    private TextView infoView;
    private ImageButton playPreviousButton;
    private ImageButton playNextButton;
    private ImageButton playButton;
    private ProgressBar progressBar;
    private TextView currentTimeView;
    private SeekBar seekBar;
    private TextView leftTimeView;
    private static final String TAG = AudioPlayerView.class.getName();
    /**
     * Stays null until setTrack is called; STOPPED hides the info button that passes it on but
     * does not reset this field.
     */
    MediaItem track = null;
    /**
     * Only picks between the downloaded and default icons inside setState; changing it alone does
     * not redraw the play button.
     */
    DownloadState downloadStatus = DownloadState.DEFAULT;
    ImageButton shuffleButton;
    ImageButton repeatButton;
    /**
     * May be null; every listener class checks it at click time, so setListener can come before or
     * after the handlers are installed.
     */
    PlayerListener listener = null;

    public AudioPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View container = inflate(getContext(), R.layout.player_view, null);
        addView(container);
        this.infoView = (TextView) container.findViewById(R.id.infoTextView);
        // A single line with horizontal scrolling lets a long artist and title be scrolled
        // sideways instead of wrapped; setTrack scrolls back to the start for each new track.
        this.infoView.setMaxLines(1);
        this.infoView.setHorizontallyScrolling(true);
        this.infoView.setMovementMethod(new ScrollingMovementMethod());
        this.infoButton = (ImageButton) container.findViewById(R.id.infoButton);
        this.infoButton.setOnClickListener(new TrackClickListener(this));
        this.currentTimeView = (TextView) container.findViewById(R.id.currentTimeTexView);
        this.seekBar = (SeekBar) container.findViewById(R.id.seekBar);
        this.seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        this.leftTimeView = (TextView) container.findViewById(R.id.leftTimeTextView);
        this.shuffleButton = (ImageButton) container.findViewById(R.id.shuffleButton);
        // Both toggles start from the stored preference, so the button matches what the click
        // handlers later read from AppPreferences.
        this.shuffleButton.setSelected(AppPreferences.isAudioPlayerShuffle(getContext()));
        this.shuffleButton.setOnClickListener(new ShuffleToggleListener(this));
        this.playPreviousButton = (ImageButton) container.findViewById(R.id.playPreviousButton);
        this.playPreviousButton.setOnClickListener(new PreviousClickListener(this));
        this.playButton = (ImageButton) container.findViewById(R.id.playButton);
        this.progressBar = (ProgressBar) container.findViewById(R.id.prepareProgressBar);
        this.playNextButton = (ImageButton) container.findViewById(R.id.playNextButton);
        this.playNextButton.setOnClickListener(new NextClickListener(this));
        this.repeatButton = (ImageButton) container.findViewById(R.id.repeatButton);
        this.repeatButton.setSelected(AppPreferences.isAudioPlayerRepeat(getContext()));
        this.repeatButton.setOnClickListener(new RepeatToggleListener(this));
        // Starting in STOPPED installs the first play handler and blanks the text and progress.
        setState(PlaybackMode.STOPPED);
    }

    /**
     * Unknown mode values change nothing. Each branch swaps the play button's click handler, so
     * that one button plays, pauses or resumes depending on the last state set.
     */
    public final void setState(int mode) {
        // PREPARING hides the button behind the spinner and keeps its old click handler, so no
        // press reaches the listener until another state shows the button again.
        if (mode == PlaybackMode.PREPARING) {
            progressBar.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.GONE);
        } else if (mode == PlaybackMode.PLAYING) {
            progressBar.setVisibility(View.GONE);
            playButton.setVisibility(View.VISIBLE);
            if (DownloadState.DOWNLOADED == downloadStatus) {
                playButton.setImageResource(R.drawable.pause_downloaded_button_selector);
            } else {
                playButton.setImageResource(R.drawable.pause_default_button_selector);
            }
            // While playing the button pauses; the icon variant comes from downloadStatus as it
            // stood when this call ran.
            playButton.setOnClickListener(new PauseClickListener(this));
        } else if (mode == PlaybackMode.PAUSED) {
            progressBar.setVisibility(View.GONE);
            playButton.setVisibility(View.VISIBLE);
            if (DownloadState.DOWNLOADED == downloadStatus) {
                playButton.setImageResource(R.drawable.play_downloaded_button_selector);
            } else {
                playButton.setImageResource(R.drawable.play_default_button_selector);
            }
            // A press here calls onResume, unlike the STOPPED handler, which asks for a next or
            // random track.
            playButton.setOnClickListener(new ReplayClickListener(this));
        } else if (mode == PlaybackMode.STOPPED) {
            progressBar.setVisibility(View.GONE);
            playButton.setVisibility(View.VISIBLE);
            if (DownloadState.DOWNLOADED == downloadStatus) {
                playButton.setImageResource(R.drawable.play_downloaded_button_selector);
            } else {
                playButton.setImageResource(R.drawable.play_default_button_selector);
            }
            playButton.setOnClickListener(new PlayClickListener(this));
            // Only STOPPED hides the info button and resets text and progress; PREPARING, PLAYING
            // and PAUSED keep the current track shown.
            infoButton.setVisibility(View.GONE);
            infoView.setText("");
            currentTimeView.setText("");
            leftTimeView.setText("");
            seekBar.setProgress(0);
            seekBar.setSecondaryProgress(0);
        }
    }

    /**
     * Both values are in milliseconds. The right label shows the time remaining, for example
     * totalDuration 180000 and currentPosition 45000 show the formatted 135000.
     */
    public final void setTimes(int totalDuration, int currentPosition) {
        String time = TimeFormat.formatMillis(currentPosition);
        this.currentTimeView.setText(time);
        time = TimeFormat.formatMillis(totalDuration - currentPosition);
        this.leftTimeView.setText(time);
    }

    /**
     * item must not be null; a null artist shows the title alone, so title Song shows Song, while
     * artist Band gives Band - Song.
     */
    public final void setTrack(MediaItem item) {
        track = item;
        final String info;
        if (track.artist == null) {
            info = track.title;
        } else {
            info = track.artist + " - " + track.title;
        }
        infoView.setText(info);
        infoView.scrollTo(0, 0);
        infoButton.setVisibility(View.VISIBLE);
    }

    /**
     * Takes effect at the next setState call, so callers set it first if the play icon should
     * match.
     */
    public final void setDownloadStatus(DownloadState status) {
        downloadStatus = status;
    }

    public final void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    /**
     * Goes straight to the seek bar on its own scale; after a drag the same scale comes back
     * through onSeek.
     */
    public final void setProgress(int progress) {
        seekBar.setProgress(progress);
    }

    public final void setSecondaryProgress(int secondaryProgress) {
        seekBar.setSecondaryProgress(secondaryProgress);
    }
}
