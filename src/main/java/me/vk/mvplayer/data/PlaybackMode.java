package me.vk.mvplayer.data;

/**
 * Playback states of AudioPlayerService, shown by the audio rows and the player view. IDLE is
 * only set while a new track is being opened.
 */
public final class PlaybackMode {
    /**
     * Plain int constants; stored or compared values depend on these numbers.
     */
    public static final int IDLE = 0;
    public static final int PREPARING = 1;
    public static final int PLAYING = 2;
    public static final int PAUSED = 3;
    public static final int STOPPED = 4;

    private PlaybackMode() {
    }
}
