/*
 * Receives MediaPlayer buffering updates, stores the percent in the service's bufferProgress,
 * rewrites the notification's status line and forwards the percent to the callback.
 */
package me.vk.mvplayer.player;

import android.media.MediaPlayer;

import me.vk.mvplayer.R;

final class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    final AudioPlayerService service;

    BufferingListener(final AudioPlayerService service) {
        super();
        this.service = service;
    }

    @Override
    public final void onBufferingUpdate(final MediaPlayer mp, final int percent) {
        service.bufferProgress = percent;
        if (service.notifier != null) {
            final PlaybackNotifier notifier = service.notifier;
            if (notifier.notificationManager != null) {
                // Stores the status so later updateProgress calls keep appending it; for 42 the
                // text ends in ": 42/100".
                notifier.statusText = notifier.service.getString(R.string.notification_buffering) + ": " + percent
                        + "/100";
                final String text = notifier.bitrateText + " | " + notifier.timeText + " | " + notifier.statusText;
                notifier.builder.setContentText(text);
                notifier.notification = notifier.builder.build();
                notifier.notificationManager.notify(notifier.notificationId, notifier.notification);
            }
        }
        if (service.callback != null)
            service.callback.onBufferingUpdate(percent);
    }
}
