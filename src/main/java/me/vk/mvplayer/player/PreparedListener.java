/*
 * Starts playback as soon as asynchronous preparation finishes, marks the service prepared so
 * seeks take effect, and swaps the notification's indeterminate bar for a 0 to 100 bar.
 */
package me.vk.mvplayer.player;

import android.media.MediaPlayer;

import me.vk.mvplayer.data.PlaybackMode;

final class PreparedListener implements MediaPlayer.OnPreparedListener {
    final AudioPlayerService service;

    PreparedListener(final AudioPlayerService service) {
        super();
        this.service = service;
    }

    @Override
    public final void onPrepared(final MediaPlayer mp) {
        service.prepared = true;
        mp.start();
        service.playbackState = PlaybackMode.PLAYING;
        service.notifier.resetProgress();
        if (service.callback != null)
            service.callback.onStarted();
    }
}
