/*
 * Runs one audio track at a time as a started and bound Android service around a single
 * MediaPlayer created in onCreate and released in onDestroy. Each start command resets that player
 * to a new path, prepares it asynchronously and shows a foreground notification. PreparedListener
 * then starts playback, ProgressThread polls the position each second, and the other listener
 * classes report buffering, completion, errors, calls and headset unplugs. Those helpers read and
 * write this service's package-private fields directly, and results reach the client through the
 * optional PlayerCallback it sets via the binder.
 */
package me.vk.mvplayer.player;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.IOException;

import com.api.client.model.MediaItem;
import me.vk.mvplayer.data.DownloadState;
import me.vk.mvplayer.data.PlaybackMode;

public final class AudioPlayerService extends Service {
    private static final String TAG = AudioPlayerService.class.getName();

    /**
     * Holds a PlaybackMode constant: IDLE at each start command, PREPARING once prepareAsync is
     * accepted, then PLAYING or PAUSED.
     */
    int playbackState;
    /**
     * Last playback percent (0 to 100) computed by ProgressThread; reset to 0 at each start
     * command.
     */
    int progress;
    /**
     * Last buffering percent reported by BufferingListener.
     */
    int bufferProgress;
    /**
     * False from just before prepareAsync until PreparedListener runs; seekToPercent does nothing
     * while it is false.
     */
    volatile boolean prepared;

    /**
     * The one player for the service's lifetime; each start command reuses it after reset().
     */
    volatile MediaPlayer mediaPlayer = null;
    private MediaItem audioInfo;
    private DownloadState downloadState;
    private ProgressThread progressThread = null;
    /**
     * Replaced by a new notifier in onStartCommand and play(); once hidden, its updates do
     * nothing.
     */
    volatile PlaybackNotifier notifier = null;
    /**
     * Optional listener; each use checks it for null, so events are dropped while no client has
     * set one.
     */
    volatile PlayerCallback callback = null;
    private HeadsetPlugReceiver headsetPlugReceiver = null;
    private CallStateListener callStateListener = null;

    /**
     * Stops the started service; Android destroys it once no clients remain bound, which runs
     * onDestroy.
     */
    private void shutdown() {
        stopSelf();
        Log.d(TAG, "stopService");
    }

    /**
     * Ends playback for good: the notification is always hidden, the callback always told, the
     * progress thread always told to stop and the service always stops itself, even when the player
     * was in a state that rejects stop() (the error state ErrorListener calls this from).
     */
    public final void stop() {
        try {
            mediaPlayer.stop();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            if (callback != null)
                callback.onError(ErrorCode.ILLEGAL_STATE);
        } finally {
            if (notifier != null)
                notifier.hide();
            if (callback != null)
                callback.onStopped();
            if (progressThread != null) {
                // The thread sees this flag after its current one-second sleep; nulling the field
                // makes the next start command create a fresh thread.
                progressThread.stopRequested = true;
                progressThread = null;
            }
            shutdown();
        }
    }

    /**
     * Seeks to a share of the track once prepared, skipping a negative (unknown) duration. The
     * duration is divided by 100 before multiplying, so for 245,678 ms at 50 percent it seeks to
     * 2,456 * 50 = 122,800 ms.
     */
    public final void seekToPercent(final int percent) {
        try {
            if (prepared) {
                final int totalDuration = mediaPlayer.getDuration();
                if (totalDuration >= 0)
                    mediaPlayer.seekTo(totalDuration / 100 * percent);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            if (callback != null)
                callback.onError(ErrorCode.ILLEGAL_STATE);
        }
    }

    public final void setCallback(final PlayerCallback callback) {
        this.callback = callback;
    }

    /**
     * Pausing also drops the notification and foreground status via hide(); play() builds a fresh
     * notifier to restore them. The progress thread keeps running but skips its work while
     * isPlaying() is false.
     */
    public final void pause() {
        try {
            mediaPlayer.pause();
            playbackState = PlaybackMode.PAUSED;
            if (notifier != null)
                notifier.hide();
            if (callback != null)
                callback.onPaused();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            if (callback != null)
                callback.onError(ErrorCode.ILLEGAL_STATE);
        }
    }

    /**
     * Resumes after a pause and rebuilds the notification at the current position: at 30,000 ms of
     * 120,000 the bar shows 25; with a zero or unknown duration it shows 0, which also avoids
     * dividing by zero.
     */
    public final void play() {
        try {
            mediaPlayer.start();
            playbackState = PlaybackMode.PLAYING;
            final int totalDuration = mediaPlayer.getDuration();
            final int currentPosition = mediaPlayer.getCurrentPosition();
            int percent = 0;
            if (totalDuration > 0)
                percent = currentPosition * 100 / totalDuration;
            // Constructing a notifier calls startForeground again, undoing the stopForeground from
            // pause().
            notifier = new PlaybackNotifier(this, audioInfo);
            notifier.resetProgress();
            notifier.updateProgress(percent, totalDuration, currentPosition);
            if (callback != null)
                callback.onResumed();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            if (callback != null)
                callback.onError(ErrorCode.ILLEGAL_STATE);
        }
    }

    /**
     * Reports false instead of throwing when the player is in a state that rejects isPlaying();
     * the listeners and ProgressThread rely on this.
     */
    public final boolean isPlaying() {
        boolean result = false;
        try {
            result = mediaPlayer.isPlaying();
        } catch (IllegalStateException ignored) {}
        return result;
    }

    public final MediaItem getAudioInfo() {
        return audioInfo;
    }

    public final DownloadState getDownloadState() {
        return downloadState;
    }


    public final int getPlaybackState() {
        return playbackState;
    }

    public final int getProgress() {
        return progress;
    }

    public final int getBufferProgress() {
        return bufferProgress;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Each bind gets its own binder, all pointing at this one service instance.
        return new PlayerBinder(this);
    }

    @Override
    public final void onCreate(){
        super.onCreate();
        // Listeners are attached once here; onStartCommand only resets the player, and reset()
        // keeps them.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new PreparedListener(this));
        mediaPlayer.setOnBufferingUpdateListener(new BufferingListener(this));
        mediaPlayer.setOnCompletionListener(new CompletionListener(this));
        mediaPlayer.setOnErrorListener(new ErrorListener(this));

        headsetPlugReceiver = new HeadsetPlugReceiver(this);
        getApplicationContext().registerReceiver(headsetPlugReceiver,
                new IntentFilter(Intent.ACTION_HEADSET_PLUG));

        final TelephonyManager telephonyManager = (TelephonyManager) getApplicationContext().getSystemService(TELEPHONY_SERVICE);
        callStateListener = new CallStateListener(this);
        // Call state changes pause playback through CallStateListener; onDestroy ends this with
        // LISTEN_NONE.
        telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    public final void onDestroy(){
        // The receiver and the listener are on the application, which outlives this service.
        getApplicationContext().unregisterReceiver(headsetPlugReceiver);
        ((TelephonyManager) getApplicationContext().getSystemService(TELEPHONY_SERVICE))
                .listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        // Frees the player's native resources; mediaPlayer must not be used after this.
        mediaPlayer.release();
        super.onDestroy();
    }

    @Override
    public final void onRebind(Intent intent){
        super.onRebind(intent);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId){
        // Reads the track description, file path and download state from the start intent; these
        // replace the previous track's values.
        audioInfo = (MediaItem) intent.getSerializableExtra("audio");
        final String path = intent.getStringExtra("path");
        downloadState = (DownloadState) intent.getSerializableExtra("downloadState");

        playbackState = PlaybackMode.IDLE;
        progress = 0;
        bufferProgress = 0;

        try {
            // reset() returns the player to its idle state, which setDataSource requires, whether
            // or not a previous track was playing.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            prepared = false;
            mediaPlayer.prepareAsync();
            // Set only after prepareAsync is accepted, so a failure above leaves the state IDLE.
            playbackState = PlaybackMode.PREPARING;
            notifier = new PlaybackNotifier(this, audioInfo);
            // show an indeterminate progress bar while preparing
            final PlaybackNotifier preparingNotifier = notifier;
            if (preparingNotifier.notificationManager != null) {
                preparingNotifier.builder.setProgress(0, 0, true);
                preparingNotifier.notification = preparingNotifier.builder.build();
                preparingNotifier.notificationManager.notify(preparingNotifier.notificationId,
                        preparingNotifier.notification);
            }
            // Keeps an existing progress thread running across tracks; stop() is the only place
            // that ends it.
            progressThread = progressThread == null ? new ProgressThread(this) : progressThread;
            if (callback != null) {
                // onStopped is sent first so the client closes out the previous track before
                // showing preparation.
                callback.onStopped();
                callback.onPreparing();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            if (callback != null)
                callback.onError(ErrorCode.ILLEGAL_ARGUMENT);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            if (callback != null)
                callback.onError(ErrorCode.ILLEGAL_STATE);
        } catch (IOException e) {
            e.printStackTrace();
            if (callback != null)
                callback.onError(ErrorCode.IO);
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null)
                callback.onError(ErrorCode.UNKNOWN);
        }
        // START_NOT_STICKY: if the process is killed, Android does not restart the service until a
        // new start intent arrives.
        return START_NOT_STICKY;
    }

    @Override
    public final boolean onUnbind(Intent intent){
        return super.onUnbind(intent);
    }
}
