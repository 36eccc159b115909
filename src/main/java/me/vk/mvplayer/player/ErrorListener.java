/*
 * Translates MediaPlayer errors into ErrorCode values for the callback, then ends playback through
 * the service's stop().
 */
package me.vk.mvplayer.player;

import android.media.MediaPlayer;

final class ErrorListener implements MediaPlayer.OnErrorListener {
    final AudioPlayerService service;

    ErrorListener(final AudioPlayerService service) {
        super();
        this.service = service;
    }

    @Override
    public final boolean onError(final MediaPlayer mp, final int what, final int extra) {
        // Only extra is examined; values outside these four send no error code, but playback is
        // still stopped.
        switch (extra) {
            case MediaPlayer.MEDIA_ERROR_MALFORMED:
                if (service.callback != null)
                    service.callback.onError(ErrorCode.MALFORMED);
                break;
            case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                if (service.callback != null)
                    service.callback.onError(ErrorCode.UNSUPPORTED);
                break;
            case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                if (service.callback != null)
                    service.callback.onError(ErrorCode.TIMED_OUT);
                break;
            case MediaPlayer.MEDIA_ERROR_IO:
                if (service.callback != null)
                    service.callback.onError(ErrorCode.IO);
                break;
        }
        service.stop();
        // Returning true marks the error handled, so MediaPlayer does not then call the completion
        // listener.
        return true;
    }
}
