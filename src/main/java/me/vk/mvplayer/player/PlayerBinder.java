/*
 * Hands the bound AudioPlayerService instance to clients that bind in the same process.
 */
package me.vk.mvplayer.player;

import android.os.Binder;

public final class PlayerBinder extends Binder {
    final AudioPlayerService service;

    public PlayerBinder(final AudioPlayerService service) {
        super();
        this.service = service;
    }
    public final AudioPlayerService getService() {
        return service;
    }
}
