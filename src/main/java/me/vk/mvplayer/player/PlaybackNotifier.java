/*
 * Builds and updates the service's ongoing notification: a title from the track's artist and
 * title, and a content line that joins bitrate, time and an optional status. Creating an instance
 * makes the service a foreground service. hide() ends that and nulls notificationManager, which
 * turns resetProgress, updateProgress and the direct updates from the service and
 * BufferingListener into no-ops. The fields are package-private so those classes can edit the
 * builder and texts directly.
 */
package me.vk.mvplayer.player;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.api.client.model.MediaItem;
import me.vk.mvplayer.MainActivity;
import me.vk.mvplayer.R;
import me.vk.mvplayer.time.TimeFormat;

final class PlaybackNotifier {
    final AudioPlayerService service;
    final int notificationId;
    String title;
    String bitrateText;
    String timeText;
    String statusText;
    Notification.Builder builder;
    NotificationManager notificationManager;
    Notification notification;

    public PlaybackNotifier(final AudioPlayerService service, final MediaItem audioInfo) {
        super();
        this.service = service;
        notificationId = 8344;
        // Without an artist the title is the track title alone; otherwise it reads "artist -
        // title".
        if (audioInfo.artist == null)
            title = audioInfo.title;
        else
            title = audioInfo.artist + " - " + audioInfo.title;
        bitrateText = audioInfo.bitrate + " " + service.getString(R.string.kbps);
        // Starts as the track's whole length; updateProgress later replaces it with
        // position/duration.
        timeText = TimeFormat.format(audioInfo.duration);

        Intent notificationIntent = new Intent(service.getApplicationContext(),
                MainActivity.class);
        // Tapping the notification brings an existing MainActivity to the front rather than
        // stacking a new one.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        PendingIntent contentIntent = PendingIntent.getActivity(
                service.getApplicationContext(), 0, notificationIntent,
                0);
        notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        builder = new Notification.Builder(service)
                .setContentTitle(title)
                .setContentText(bitrateText + " | " + timeText)
                .setSmallIcon(R.drawable.ic_play_notification)
                .setContentIntent(contentIntent);
        notification = builder.build();
        // Each construction calls startForeground with the same id, so a new notifier replaces the
        // old notification.
        service.startForeground(notificationId, notification);
    }

    public final void resetProgress() {
        if (notificationManager != null) {
            builder.setProgress(100, 0, false);
            notification = builder.build();
            notificationManager.notify(notificationId, notification);
        }
    }

    public final void updateProgress(final int progress, final int totalDuration,
                                     final int currentPosition) {
        if (notificationManager != null) {
            timeText = TimeFormat.formatMillis(currentPosition) + "/"
                    + TimeFormat.formatMillis(totalDuration);
            String text = bitrateText + " | " + timeText;
            if (statusText != null)
                text += " | " + statusText;
            builder.setContentText(text);
            builder.setProgress(100, progress, false);
            notification = builder.build();
            notificationManager.notify(notificationId, notification);
        }
    }

    public final void hide() {
        // stopForeground(true) also removes the notification.
        service.stopForeground(true);
        notificationManager = null;
    }
}
