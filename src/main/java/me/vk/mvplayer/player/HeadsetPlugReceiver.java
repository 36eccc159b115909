/*
 * Pauses playback when a plugged headset is removed, tracking the plug state across
 * ACTION_HEADSET_PLUG broadcasts.
 */
package me.vk.mvplayer.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class HeadsetPlugReceiver extends BroadcastReceiver {
    boolean plugged = false;
    final AudioPlayerService service;

    HeadsetPlugReceiver(final AudioPlayerService service) {
        super();
        this.service = service;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        if (intent.hasExtra("state")) {
            final int state = intent.getIntExtra("state", -1);
            // State 0 means unplugged and 1 plugged; since plugged starts false, an unplug
            // reported before any plug causes no pause.
            if (state == 0 && plugged) {
                plugged = false;
                if (service.isPlaying())
                    service.pause();
            } else if (1 == state && !plugged)
                plugged = true;
        }
    }
}
