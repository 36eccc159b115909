/*
 * Wipes stored audio in three layers: the cached files, then the repository's audio entries, then
 * the in-memory audio cache. The first layer that fails stops the rest and posts an error toast.
 */
package me.vk.mvplayer;

import android.app.ProgressDialog;

import me.vk.mvplayer.cache.FileCache;
import me.vk.mvplayer.data.media.MediaRepository;
import me.vk.mvplayer.data.media.audio.AudioCache;

final class CleanDirectoriesTask implements Runnable {
    final DirectoryScanner owner;
    final ProgressDialog dialog;

    CleanDirectoriesTask(DirectoryScanner scanner, ProgressDialog dialog) {
        this.owner = scanner;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        try {
            FileCache.clearAudioCache(owner.activity.getApplicationContext());
            MediaRepository.clearAudios(owner.activity.getApplicationContext());
            AudioCache.getInstance(owner.activity.getApplicationContext()).clearAll();
        } catch (Exception e) {
            owner.activity.runOnUiThread(new ShowCleanError(this));
        } finally {
            // This is posted after any error toast, so the dialog closes whether or not clearing
            // worked.
            owner.activity.runOnUiThread(new CleanDirectoriesDone(this));
        }
    }
}
