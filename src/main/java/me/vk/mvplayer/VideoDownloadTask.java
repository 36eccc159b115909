/*
 * Runs on its own thread for the selection action mode. For each selected video it starts and
 * binds the download service with the target folder, the media type, the request and the fixed
 * VideoFormat.mp4_720 quality, then schedules a repeating checker alarm. An empty selection starts
 * no service and schedules no alarm.
 */
package me.vk.mvplayer;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.vk.api.model.DownloadRequest;
import me.vk.mvplayer.data.MediaType;
import me.vk.mvplayer.downloader.DownloadService;
import me.vk.mvplayer.downloader.DownloadServiceChecker;
import me.vk.mvplayer.downloader.VideoFormat;
import me.vk.mvplayer.ui.table.video.VideoItem;
import me.vk.mvplayer.ui.table.video.VideoList;

final class VideoDownloadTask implements Runnable {

    final SelectionActionModeCallback callback;
    final VideoList selection;

    VideoDownloadTask(SelectionActionModeCallback callback,
                      VideoList selection) {
        this.callback = callback;
        this.selection = selection;
    }

    @Override
    public void run() {
        for (VideoItem next : selection) {
            DownloadServiceConnection connection = callback.controller.mainActivity.downloadConnection;
            DownloadRequest video = next.getVideo();
            Intent intent = new Intent(connection.activity, DownloadService.class);
            intent.putExtra("dir", AppPreferences.getVideoDirectory(connection.activity.getApplicationContext()));
            intent.putExtra("data_type", MediaType.VIDEO);
            intent.putExtra("video", video);
            intent.putExtra("video_quality", VideoFormat.mp4_720);
            connection.activity.startService(intent);
            // bindService is called with flags 0, so it does not create the service itself. It
            // relies on the startService call just above.
            connection.activity.bindService(intent, connection, 0);
            // Периодическая проверка работы сервиса загрузки
            Intent checkerIntent = new Intent(connection.activity.getApplicationContext(), DownloadServiceChecker.class);
            // The request code 0 and the intent are the same on every pass, so each pass gets a
            // matching PendingIntent. setRepeating then replaces the earlier alarm instead of
            // adding another one.
            PendingIntent service = PendingIntent.getService(connection.activity.getApplicationContext(), 0, checkerIntent, 0);
            // The first check fires 30000 ms (30 s) from now on the elapsed-time clock and then
            // repeats every 120000 ms (2 min), waking the device if needed.
            long firstRun = SystemClock.elapsedRealtime() + 30000L;
            ((AlarmManager) connection.activity.getSystemService(Context.ALARM_SERVICE)).setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, firstRun, 120000L, service);
        }
    }
}
