/*
 * Syncs the repository with the files on disk, first for audio and then for video, and reloads
 * each in-memory cache. Each half has its own try block, so a failed audio scan still lets the
 * video scan run. The UI steps are posted in order: the audio rows refresh, then the video list,
 * then RefreshIfNeeded, so the launch option runs after both lists are redrawn.
 */
package me.vk.mvplayer;

import java.io.IOException;
import java.util.Iterator;

import me.vk.mvplayer.cache.FileCache;
import me.vk.mvplayer.data.media.MediaRepository;
import me.vk.mvplayer.data.media.audio.AudioCache;
import me.vk.mvplayer.data.media.audio.AudioEntry;
import me.vk.mvplayer.data.media.audio.AudioList;
import me.vk.mvplayer.data.media.video.VideoCache;
import me.vk.mvplayer.data.media.video.VideoEntry;
import me.vk.mvplayer.data.media.video.VideoList;
import me.vk.mvplayer.exceptions.MediaFileNotFoundException;

final class ScanDirectoriesTask implements Runnable {
    final DirectoryScanner owner;

    ScanDirectoriesTask(DirectoryScanner scanner) {
        this.owner = scanner;
    }

    @Override
    public final void run() {
        try {
            AudioList storedAudios = MediaRepository.listAudios(owner.activity.getApplicationContext());
            AudioList cachedAudios = FileCache.getAudioCache(owner.activity.getApplicationContext());
            Iterator<AudioEntry> it = storedAudios.iterator();
            while (it.hasNext()) {
                AudioEntry storedAudio = it.next();
                // A stored entry with no matching file is deleted; containsMatching decides what
                // counts as a match.
                if (!cachedAudios.containsMatching(storedAudio)) {
                    MediaRepository.deleteAudio(storedAudio.getId(), owner.activity.getApplicationContext());
                }
            }
            it = cachedAudios.iterator();
            while (it.hasNext()) {
                AudioEntry cachedAudio = it.next();
                // For example, with entries {A, B} and files {B, C}, A is deleted above and only C
                // is tagged and saved here.
                if (!storedAudios.containsMatching(cachedAudio)) {
                    try {
                        cachedAudio.readTags();
                        MediaRepository.saveAudio(cachedAudio, owner.activity.getApplicationContext());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The cache is reloaded only after both passes finish, so it reads the updated
            // entries.
            AudioCache.getInstance(owner.activity.getApplicationContext()).reload();
        } catch (MediaFileNotFoundException ignored) {
        } catch (Exception e) {
            // Other exceptions show the audio error toast. A MediaFileNotFoundException ends the
            // audio half with no toast.
            owner.activity.runOnUiThread(new ShowAudioScanError(this));
        } finally {
            owner.activity.runOnUiThread(new AudioScanFinished(this));
        }

        // The video half mirrors the audio one, reading file info instead of tags.
        try {
            VideoList storedVideos = MediaRepository.listVideos(owner.activity.getApplicationContext());
            VideoList cachedVideos = FileCache.getVideoCache(owner.activity.getApplicationContext());
            Iterator<VideoEntry> it = storedVideos.iterator();
            while (it.hasNext()) {
                VideoEntry storedVideo = it.next();
                if (!cachedVideos.containsMatching(storedVideo)) {
                    MediaRepository.deleteVideo(storedVideo.getId(), owner.activity.getApplicationContext());
                }
            }
            it = cachedVideos.iterator();
            while (it.hasNext()) {
                VideoEntry cachedVideo = it.next();
                if (!storedVideos.containsMatching(cachedVideo)) {
                    try {
                        cachedVideo.readFileInfo();
                        MediaRepository.saveVideo(cachedVideo, owner.activity.getApplicationContext());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            VideoCache.getInstance(owner.activity.getApplicationContext()).reload();
        } catch (MediaFileNotFoundException ignored) {
        } catch (Exception e) {
            // Failures here show the video error toast, whatever happened in the audio half.
            owner.activity.runOnUiThread(new ShowVideoScanError(this));
        } finally {
            owner.activity.runOnUiThread(new VideoScanFinished(this));
        }
        // This is posted outside both try blocks, so it follows every scan whatever the outcome.
        owner.activity.runOnUiThread(new RefreshIfNeeded(this));
    }
}
