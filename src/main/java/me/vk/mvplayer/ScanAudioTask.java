/*
 * Brings the repository's audio entries in line with the audio files on disk, then reloads the
 * in-memory audio cache. Entries with no matching file are deleted, and files with no entry have
 * their tags read and are saved. For example, entries {A, B} and files {B, C} end as {B, C}, with
 * C newly tagged.
 */
package me.vk.mvplayer;

import java.io.IOException;
import java.util.Iterator;

import me.vk.mvplayer.cache.FileCache;
import me.vk.mvplayer.data.media.MediaRepository;
import me.vk.mvplayer.data.media.audio.AudioCache;
import me.vk.mvplayer.data.media.audio.AudioEntry;
import me.vk.mvplayer.data.media.audio.AudioList;
import me.vk.mvplayer.exceptions.MediaFileNotFoundException;

final class ScanAudioTask implements Runnable {
    final DirectoryScanner owner;

    ScanAudioTask(DirectoryScanner scanner) {
        this.owner = scanner;
    }

    @Override
    public final void run() {
        // A MediaFileNotFoundException from any step ends the scan with no toast. Other exceptions
        // show the scan error, and the reload step is posted either way.
        try {
            AudioList storedAudios = MediaRepository.listAudios(owner.activity.getApplicationContext());
            AudioList cachedAudios = FileCache.getAudioCache(owner.activity.getApplicationContext());
            Iterator<AudioEntry> it = storedAudios.iterator();
            while (it.hasNext()) {
                AudioEntry audio = it.next();
                if (!cachedAudios.containsMatching(audio)) {
                    MediaRepository.deleteAudio(audio.getId(), owner.activity.getApplicationContext());
                }
            }
            it = cachedAudios.iterator();
            while (it.hasNext()) {
                AudioEntry cachedAudio = it.next();
                if (!storedAudios.containsMatching(cachedAudio)) {
                    try {
                        cachedAudio.readTags();
                        MediaRepository.saveAudio(cachedAudio, owner.activity.getApplicationContext());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            AudioCache.getInstance(owner.activity.getApplicationContext()).reload();
        } catch (MediaFileNotFoundException ignored) {
        } catch (Exception e) {
            owner.activity.runOnUiThread(new ShowScanError(this));
        } finally {
            owner.activity.runOnUiThread(new ReloadRunnable(this));
        }
    }
}
