/*
 * Starts and binds the download service and relays its progress to the audio and video lists.
 * onServiceConnected keeps the service, registers this object as its listener and attaches the row
 * of the item in progress. Each listener callback wraps its arguments in a Runnable and posts it
 * with runOnUiThread, so the rows and the download menu item change only on the UI thread. The
 * service, audioItem and videoItem fields are the state those Runnables read, and a row gets
 * updates only while it is attached here.
 */
package me.vk.mvplayer;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.format.DateUtils;

import com.api.client.model.MediaItem;
import com.vk.api.model.DownloadRequest;

import me.vk.mvplayer.data.DownloadState;
import me.vk.mvplayer.data.MediaType;
import me.vk.mvplayer.data.media.audio.AudioCache;
import me.vk.mvplayer.data.media.video.VideoCache;
import me.vk.mvplayer.downloader.DownloadBinder;
import me.vk.mvplayer.downloader.DownloadListener;
import me.vk.mvplayer.downloader.DownloadService;
import me.vk.mvplayer.downloader.DownloadServiceChecker;
import me.vk.mvplayer.ui.table.audio.AudioItem;
import me.vk.mvplayer.ui.table.video.VideoItem;

final class DownloadServiceConnection implements ServiceConnection, DownloadListener {
    final MainActivity activity;
    /**
     * Null until onServiceConnected and again after onServiceDisconnected. ClearCachesDone and
     * ResetCachesDone check it before calling the service.
     */
    DownloadService service;
    /**
     * The audio row that the progress, state and error Runnables update. Only attachAudioItem sets
     * it.
     */
    AudioItem audioItem;
    VideoItem videoItem;

    DownloadServiceConnection(MainActivity mainActivity) {
        this.activity = mainActivity;
        this.service = null;
        this.audioItem = null;
        this.videoItem = null;
    }

    @Override
    public final void onStopped() {
        activity.runOnUiThread(new CancelDownloadRunnable(this));
    }

    /**
     * Starts the service with the target directory, the audio type and the item as extras. It then
     * binds with flags 0, so the bind does not create the service itself but connects to the one
     * startService launches.
     */
    public final void startDownload(MediaItem info) {
        Intent intent = new Intent(activity, DownloadService.class);
        intent.putExtra("dir", AppPreferences.getAudioDirectory(activity.getApplicationContext()));
        intent.putExtra("data_type", MediaType.AUDIO);
        intent.putExtra("audio", info);
        activity.startService(intent);
        activity.bindService(intent, this, 0);
        Intent checkerIntent = new Intent(activity.getApplicationContext(), DownloadServiceChecker.class);
        // Request code 0 and no flags give the same PendingIntent on every call, so a later
        // startDownload replaces the earlier alarm instead of adding another. The alarm first
        // fires after MINUTE_IN_MILLIS / 2 = 30,000 ms, then every 120,000 ms (two minutes), and
        // it wakes the device if needed.
        PendingIntent pIntent = PendingIntent.getService(activity.getApplicationContext(), 0, checkerIntent, 0);
        ((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + DateUtils.MINUTE_IN_MILLIS / 2, 120000, pIntent);
    }

    @Override
    public final void onTypeStart(MediaType type) {
        activity.runOnUiThread(new ApplyStateRunnable(this, type));
    }

    @Override
    public final void onTypeProgress(MediaType type, int progress) {
        activity.runOnUiThread(new UpdateProgressRunnable(this, type, progress));
    }

    @Override
    public final void onTypeDownloaded(MediaType type, long id) {
        activity.runOnUiThread(new MarkDownloadedRunnable(this, type, id));
    }

    @Override
    public final void onCancelled() {
        // onCancelled shows the download menu item and a restarted notice through
        // RestartDownloadRunnable. The canceled notice comes from onStopped.
        activity.runOnUiThread(new RestartDownloadRunnable(this));
    }

    @Override
    public final void onTypeDownloading(MediaType type) {
        activity.runOnUiThread(new ShowProgressRunnable(this, type));
    }

    @Override
    public final void onTypeError(MediaType type, int error) {
        // The error code is passed on unchanged. HandleErrorRunnable indexes its map with code -
        // 1, so codes start at 1.
        activity.runOnUiThread(new HandleErrorRunnable(this, error, type));
    }

    /**
     * Reads the current item and its progress from the bound service. With no service, or no
     * current audio, the existing audioItem is kept. A row that is found starts in
     * IN_PROCESS_QUERY at the service's progress.
     */
    public final void attachAudioItem() {
        if (service != null) {
            MediaItem info = service.getAudio();
            if (info != null) {
                // The row is looked up by info.id; if it is not in the list, later progress updates
                // are dropped.
                audioItem = activity.audioListView.getRowById(info.id);
                if (audioItem != null) {
                    audioItem.setState(DownloadState.IN_PROCESS_QUERY);
                    audioItem.setPosition(service.getProgress());
                }
            }
        }
    }

    /**
     * Works like attachAudioItem for the video list, looking up the row by the request's id.
     */
    public final void attachVideoItem() {
        if (service != null) {
            DownloadRequest info = service.getVideo();
            if (info != null) {
                videoItem = activity.videoListView.findItem(info.id);
                if (videoItem != null) {
                    videoItem.setState(DownloadState.IN_PROCESS_QUERY);
                    videoItem.setPosition(service.getProgress());
                }
            }
        }
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        service = ((DownloadBinder) binder).getService();
        service.setListener(this);
        // A download that ended before the listener was set told no one: the caches read the stored entries.
        AudioCache.getInstance(activity.getApplicationContext()).reload();
        VideoCache.getInstance(activity.getApplicationContext()).reload();
        // The service's data type decides which list to attach, so a connection made mid-download
        // links the row again.
        switch (EnumSwitchMaps.mediaTypeMap[service.getDataType().ordinal()]) {
            case 1:
                attachAudioItem();
                break;
            case 2:
                attachVideoItem();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // Attached rows stay set; only the service reference is dropped.
        service = null;
    }
}
