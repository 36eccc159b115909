package me.vk.mvplayer.player;

/**
 * Events AudioPlayerService sends to its bound client. They arrive on the thread that raised them,
 * the main thread or the ProgressThread.
 */
public interface PlayerCallback {
    /**
     * A client that updates views must post events raised on the ProgressThread to the main
     * thread.
     */
    public void onPreparing();

    public void onStarted();

    public void onPaused();

    public void onResumed();

    public void onStopped();

    public void onCompleted();

    /**
     * errorCode is one of the ErrorCode values.
     */
    public void onError(int errorCode);

    /**
     * The percent of the stream buffered so far.
     */
    public void onBufferingUpdate(int percent);

    /**
     * The percent of the track played so far.
     */
    public void onProgressUpdate(int percent);

    /**
     * Both values are in milliseconds.
     */
    public void onPositionUpdate(int totalDuration, int currentPosition);
}
