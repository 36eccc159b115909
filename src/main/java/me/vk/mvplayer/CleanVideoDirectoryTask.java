/*
 * Background job that wipes downloaded video data in three steps: the FileCache video cache, the
 * MediaRepository videos, then VideoCache. Any exception skips the remaining steps and queues the
 * error toast. The finally block always queues CleanDoneTask, which refreshes the video rows and
 * dismisses the dialog the caller passed in.
 */
package me.vk.mvplayer;

import android.app.ProgressDialog;

import me.vk.mvplayer.cache.FileCache;
import me.vk.mvplayer.data.media.MediaRepository;
import me.vk.mvplayer.data.media.video.VideoCache;

final class CleanVideoDirectoryTask implements Runnable {
    final DirectoryScanner owner;
    final ProgressDialog progressDialog;

    CleanVideoDirectoryTask(DirectoryScanner owner, ProgressDialog progressDialog) {
        this.owner = owner;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void run() {
        try {
            FileCache.clearVideoCache(this.owner.activity.getApplicationContext());
            MediaRepository.clearVideos(this.owner.activity.getApplicationContext());
            VideoCache.getInstance(this.owner.activity.getApplicationContext()).clearAll();
        } catch (Exception e) {
            this.owner.activity.runOnUiThread(new CleanErrorToast(this));
        } finally {
            this.owner.activity.runOnUiThread(new CleanDoneTask(this));
        }
    }
}
