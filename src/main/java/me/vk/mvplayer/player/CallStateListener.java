/*
 * Pauses playback whenever the phone's call state changes while audio is playing; it never resumes
 * afterwards.
 */
package me.vk.mvplayer.player;

import android.telephony.PhoneStateListener;

final class CallStateListener extends PhoneStateListener {
    final AudioPlayerService service;

    CallStateListener(final AudioPlayerService service) {
        super();
        this.service = service;
    }

    @Override
    public final void onCallStateChanged(final int state, final String incomingNumber) {
        if (service.isPlaying())
            service.pause();
    }
}
