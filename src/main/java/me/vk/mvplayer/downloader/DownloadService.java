/*
 * Android service that takes audio and video download requests through start intents and runs them
 * one at a time on a single-thread executor. onStartCommand reads the "dir" and "data_type" extras
 * and saves the item through MediaRepository in the IN_PROCESS_QUERY state. It then queues a
 * DownloadTask or DownloadTask2 that carries this service and the start id. onBind returns a
 * DownloadBinder around this service, and the flags, listener and item fields are volatile so a
 * write on one thread is seen on the worker thread.
 */
package me.vk.mvplayer.downloader;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.util.Log;

import com.api.client.model.MediaItem;
import com.vk.api.model.DownloadRequest;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.vk.mvplayer.AppPreferences;
import me.vk.mvplayer.data.DownloadState;
import me.vk.mvplayer.data.MediaType;
import me.vk.mvplayer.data.media.MediaRepository;
import me.vk.mvplayer.data.media.audio.AudioEntry;
import me.vk.mvplayer.data.media.video.VideoEntry;
import me.vk.mvplayer.vkapi.VkClient;

public final class DownloadService extends Service {
    static final String TAG = DownloadService.class.getSimpleName();
    /**
     * Created lazily by ensureExecutor and shut down in onDestroy; one worker thread keeps queued
     * downloads in start order.
     */
    ExecutorService executor = null;
    volatile VkClient client;
    /**
     * Set by requestStop and requestCancel and reset by the static clear helpers.
     */
    volatile boolean stopRequested;
    volatile boolean cancelRequested;
    /**
     * Counts only starts that queued a download; the Wi-Fi-deferred path returns before the
     * increment.
     */
    int startCount;
    volatile MediaType dataType = MediaType.UNKNOWN;
    volatile MediaItem audio = null;
    volatile DownloadRequest video = null;
    volatile int progress = 0;
    volatile DownloadListener listener = null;

    public DownloadService() {
    }

    /**
     * stopSelf(startId) stops the service only when startId is the latest start, so a stop queued
     * behind earlier tasks does nothing if a newer request arrived meanwhile.
     */
    static void stopSelfAndLog(DownloadService service, int startId) {
        service.stopSelf(startId);
        Log.d(TAG, "stopService " + startId);
    }

    // Resets the stop flag; always returns false.
    static boolean clearStopRequest(DownloadService service) {
        service.stopRequested = false;
        return false;
    }

    // Resets the cancel flag; always returns false.
    static boolean clearCancelRequest(DownloadService service) {
        service.cancelRequested = false;
        return false;
    }

    /**
     * Recreates the single-thread pool after it has been shut down, since a shut-down executor
     * rejects new tasks even while its last task is still finishing.
     */
    private ExecutorService ensureExecutor() {
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newFixedThreadPool(1);
        }
        return executor;
    }

    public void requestStop() {
        stopRequested = true;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public void requestCancel() {
        cancelRequested = true;
    }

    public MediaItem getAudio() {
        return audio;
    }

    public DownloadRequest getVideo() {
        return video;
    }

    public MediaType getDataType() {
        return dataType;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder wrapping this service.
        return new DownloadBinder(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate");
        // One client per service instance.
        client = new VkClient(getApplicationContext());
        startCount = 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
        // shutdown lets tasks already queued finish but accepts no new ones.
        if (executor != null) executor.shutdown();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String dir = intent.getStringExtra("dir");
        // The data type decides which extra holds the item: "audio" for AUDIO and "video" for
        // VIDEO; any other type queues nothing but still counts as a start.
        MediaType dataType = (MediaType) intent.getSerializableExtra("data_type");

        switch (dataType) {
            case AUDIO: {
                MediaItem audio = (MediaItem) intent.getSerializableExtra("audio");

                // With the Wi-Fi-only setting on and no Wi-Fi, the item is saved as queued and
                // marked for restart, and no download task starts.
                if (AppPreferences.isAudioDownloadByWifi(getApplicationContext())) {
                    boolean ok = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
                    if (!ok) {
                        try {
                            AudioEntry entry = new AudioEntry(audio);
                            entry.setState(DownloadState.IN_PROCESS_QUERY);
                            entry.markForRestart();
                            MediaRepository.saveAudio(entry, getApplicationContext());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // This path does not count the start; the service stops itself after the
                        // tasks queued before it, and the checker resumes the entry later.
                        ensureExecutor().execute(() -> stopSelfAndLog(this, startId));
                        // The deferred request is not redelivered after a kill; it survives only
                        // as the saved entry.
                        return START_NOT_STICKY;
                    }
                }

                // The entry is saved as queued before its task is queued, so the saved state
                // exists while earlier downloads still hold the single worker; a save failure is
                // only printed, and the download still goes ahead.
                try {
                    AudioEntry entry = new AudioEntry(audio);
                    entry.setState(DownloadState.IN_PROCESS_QUERY);
                    MediaRepository.saveAudio(entry, getApplicationContext());
                } catch (IOException e) {
                    e.printStackTrace();
                }

                DownloadTask task = new DownloadTask(this, startId, audio, dir);
                ensureExecutor().execute(task);
            }
            break;

            case VIDEO: {
                DownloadRequest video = (DownloadRequest) intent.getSerializableExtra("video");
                intent.getSerializableExtra("video_quality");

                // Same Wi-Fi gate as the audio case, reading the same audio preference.
                if (AppPreferences.isAudioDownloadByWifi(getApplicationContext())) {
                    boolean ok = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
                    if (!ok) {
                        try {
                            VideoEntry entry = new VideoEntry(video);
                            entry.setState(DownloadState.IN_PROCESS_QUERY);
                            entry.markForRestart();
                            MediaRepository.saveVideo(entry, getApplicationContext());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        ensureExecutor().execute(() -> stopSelfAndLog(this, startId));
                        return START_NOT_STICKY;
                    }
                }

                try {
                    VideoEntry entry = new VideoEntry(video);
                    entry.setState(DownloadState.IN_PROCESS_QUERY);
                    MediaRepository.saveVideo(entry, getApplicationContext());
                } catch (IOException e) {
                    e.printStackTrace();
                }

                DownloadTask2 task = new DownloadTask2(this, startId, video, dir);
                ensureExecutor().execute(task);
            }
            break;
        }
        startCount++;

        // After a process kill, the system restarts the service and redelivers intents whose start
        // ids were not yet stopped.
        return START_REDELIVER_INTENT;
    }
}
