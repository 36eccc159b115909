/*
 * Deletes pending audio and video entries from the repository. Each in-memory cache is reloaded
 * right after its own deletion, so it reads the repository without those entries. The UI step that
 * stops the download and closes the dialog is posted last.
 */
package me.vk.mvplayer;

import android.app.ProgressDialog;

import me.vk.mvplayer.data.media.MediaRepository;
import me.vk.mvplayer.data.media.audio.AudioCache;
import me.vk.mvplayer.data.media.video.VideoCache;

final class ClearCachesTask implements Runnable {
    final DownloadServiceConnection owner;
    final ProgressDialog dialog;

    ClearCachesTask(DownloadServiceConnection owner, ProgressDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        MediaRepository.deletePendingAudios(owner.activity.getApplicationContext());
        AudioCache.getInstance(owner.activity.getApplicationContext()).reload();
        MediaRepository.deletePendingVideos(owner.activity.getApplicationContext());
        VideoCache.getInstance(owner.activity.getApplicationContext()).reload();
        owner.activity.runOnUiThread(new ClearCachesDone(this));
    }
}
