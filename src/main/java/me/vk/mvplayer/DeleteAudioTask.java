/*
 * Removes one downloaded track: its file, then its repository entry, then its in-memory cache
 * entry. Any failure shows an error toast, and the progress dialog is dismissed in every case.
 */
package me.vk.mvplayer;

import android.app.ProgressDialog;

import com.api.client.model.MediaItem;

import me.vk.mvplayer.cache.FileCache;
import me.vk.mvplayer.data.media.MediaRepository;
import me.vk.mvplayer.data.media.audio.AudioCache;
import me.vk.mvplayer.data.media.audio.AudioEntry;

final class DeleteAudioTask implements Runnable {
    final DirectoryScanner owner;
    final MediaItem info;
    final ProgressDialog dialog;

    DeleteAudioTask(DirectoryScanner scanner, MediaItem info, ProgressDialog dialog) {
        this.owner = scanner;
        this.info = info;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // findByInfo can return null. A null entry then fails at the latest on getId, and the
        // catch turns that into the delete error toast.
        AudioEntry audio = AudioCache.getInstance(owner.activity.getApplicationContext()).findByInfo(info);
        try {
            // The file goes first, so if deleting it fails, the repository and cache entries stay
            // in place.
            FileCache.deleteAudio(audio, owner.activity.getApplicationContext());
            MediaRepository.deleteAudio(audio.getId(), owner.activity.getApplicationContext());
            AudioCache.getInstance(owner.activity.getApplicationContext()).removeAudio(audio.getId());
        } catch (Exception e) {
            owner.activity.runOnUiThread(new ShowDeleteError(this));
        } finally {
            owner.activity.runOnUiThread(new DismissDialogRunnable(this));
        }
    }
}
