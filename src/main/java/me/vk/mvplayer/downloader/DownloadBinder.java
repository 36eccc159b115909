/*
 * Hands the owning DownloadService, fixed at construction, to clients bound to it, through
 * getService.
 */
package me.vk.mvplayer.downloader;

import android.os.Binder;

public final class DownloadBinder extends Binder {

    final DownloadService service;

    public DownloadBinder(DownloadService service) {
        this.service = service;
    }

    public final DownloadService getService() {
        return this.service;
    }
}
