/*
 * Forwards the end of a track to the callback; it leaves playbackState, the notification and the
 * progress thread as they were.
 */
package me.vk.mvplayer.player;

import android.media.MediaPlayer;

final class CompletionListener implements MediaPlayer.OnCompletionListener {
    final AudioPlayerService service;

    CompletionListener(final AudioPlayerService service) {
        super();
        this.service = service;
    }

    @Override
    public final void onCompletion(final MediaPlayer mp) {
        if (service.callback != null)
            service.callback.onCompleted();
    }
}
