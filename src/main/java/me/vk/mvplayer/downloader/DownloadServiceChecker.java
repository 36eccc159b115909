/*
 * Service that, when created, runs ResumeDownloadsTask on a new thread. Its static helpers cancel
 * the alarm that targets this service, send an audio item to DownloadService and stop this
 * service.
 */
package me.vk.mvplayer.downloader;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.api.client.model.MediaItem;

import me.vk.mvplayer.AppPreferences;
import me.vk.mvplayer.data.MediaType;

public final class DownloadServiceChecker extends Service {
    static final String TAG = DownloadServiceChecker.class.getName();

    public DownloadServiceChecker() {
    }

    static void stopRepeating(DownloadServiceChecker checker) {
        Intent intent = new Intent(checker.getApplicationContext(), DownloadServiceChecker.class);
        // AlarmManager.cancel removes alarms whose intent matches this one under
        // Intent.filterEquals, so the component and request code 0 must match the ones used when
        // scheduling.
        PendingIntent pending = PendingIntent.getService(checker.getApplicationContext(), 0, intent, 0);
        ((AlarmManager) checker.getSystemService(Context.ALARM_SERVICE)).cancel(pending);
        Log.d(TAG, "stopRepeating");
    }

    static void startDownload(DownloadServiceChecker checker, MediaItem audio) {
        // Uses the extra keys that DownloadService.onStartCommand reads, with the configured audio
        // directory as the target.
        Intent intent = new Intent(checker.getApplicationContext(), DownloadService.class);
        intent.putExtra("data_type", MediaType.AUDIO);
        intent.putExtra("audio", audio);
        intent.putExtra("dir", AppPreferences.getAudioDirectory(checker.getApplicationContext()));
        checker.startService(intent);
    }

    static void stopSelfAndLog(DownloadServiceChecker checker) {
        checker.stopSelf();
        Log.d(TAG, "stopService");
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Null, so this service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate()");
        Log.d(TAG, "checkDownloadProcess");
        // The resume work runs off the main thread, which is the thread that calls onCreate.
        new Thread(new ResumeDownloadsTask(this)).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy()");
    }
}
