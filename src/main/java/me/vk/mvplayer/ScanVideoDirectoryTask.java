/*
 * Reconciles the videos listed by MediaRepository with those FileCache reports, on a worker
 * thread. Stored videos with no match in the cache are deleted; cached videos with no stored match
 * have their file info read and are saved; then VideoCache is reloaded. A
 * MediaFileNotFoundException ends the scan with no toast, any other exception queues
 * ScanErrorToast, and ScanDoneTask is queued in every case.
 */
package me.vk.mvplayer;

import java.io.IOException;
import java.util.Iterator;

import me.vk.mvplayer.cache.FileCache;
import me.vk.mvplayer.data.media.MediaRepository;
import me.vk.mvplayer.data.media.video.VideoCache;
import me.vk.mvplayer.data.media.video.VideoEntry;
import me.vk.mvplayer.data.media.video.VideoList;
import me.vk.mvplayer.exceptions.MediaFileNotFoundException;

final class ScanVideoDirectoryTask implements Runnable {
    final DirectoryScanner owner;

    ScanVideoDirectoryTask(DirectoryScanner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            VideoList storedVideos = MediaRepository.listVideos(this.owner.activity.getApplicationContext());
            VideoList cachedVideos = FileCache.getVideoCache(this.owner.activity.getApplicationContext());
            Iterator<VideoEntry> iterator = storedVideos.iterator();
            while (iterator.hasNext()) {
                VideoEntry video = iterator.next();
                if (!cachedVideos.containsMatching(video)) {
                    MediaRepository.deleteVideo(video.getId(), this.owner.activity.getApplicationContext());
                }
            }
            iterator = cachedVideos.iterator();
            while (iterator.hasNext()) {
                VideoEntry video = iterator.next();
                if (!storedVideos.containsMatching(video)) {
                    // An IOException here skips only this video; the loop goes on and the cache
                    // still reloads.
                    try {
                        video.readFileInfo();
                        MediaRepository.saveVideo(video, this.owner.activity.getApplicationContext());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The reload runs only if both passes finish; an exception jumps past it to the
            // handlers.
            VideoCache.getInstance(this.owner.activity.getApplicationContext()).reload();
        } catch (MediaFileNotFoundException ignored) {
        } catch (Exception e) {
            this.owner.activity.runOnUiThread(new ScanErrorToast(this));
        } finally {
            this.owner.activity.runOnUiThread(new ScanDoneTask(this));
        }
    }
}
