/*
 * Saves pending audio and video entries through the repository, then posts ResetCachesDone. That
 * step asks a bound service to cancel, or calls onCancelled when there is none, and closes the
 * dialog.
 */
package me.vk.mvplayer;

import android.app.ProgressDialog;

import me.vk.mvplayer.data.media.MediaRepository;

final class ResetCachesTask implements Runnable {
    final DownloadServiceConnection owner;
    final ProgressDialog dialog;

    ResetCachesTask(DownloadServiceConnection owner, ProgressDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        MediaRepository.savePendingAudios(owner.activity.getApplicationContext());
        MediaRepository.savePendingVideos(owner.activity.getApplicationContext());
        owner.activity.runOnUiThread(new ResetCachesDone(this));
    }
}
