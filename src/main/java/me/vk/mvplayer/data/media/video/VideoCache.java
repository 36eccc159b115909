/*
 * Mirrors the audio cache for video: a lazily created process-wide list of VideoEntry objects
 * loaded from MediaRepository with the context from the first getInstance call. reload replaces
 * the whole list, while addVideo and removeVideo edit it by id. getEntries hands out the live
 * list.
 */
package me.vk.mvplayer.data.media.video;

import android.content.Context;

import com.vk.api.model.DownloadRequest;

import me.vk.mvplayer.data.media.MediaRepository;

public final class VideoCache {
    private static volatile VideoCache instance = null;
    private VideoList entries = new VideoList();
    private Context context = null;

    private VideoCache(Context context) {
        this.context = context;
    }

    public static VideoCache getInstance(Context context) {
        VideoCache localInstance = instance;
        if (localInstance == null) {
            synchronized (VideoCache.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new VideoCache(context);
                }
            }
        }
        return localInstance;
    }

    /**
     * Returns the first entry whose id equals info.id, or whose trimmed name contains info.title
     * or the decimal id, and null if none does.
     */
    public VideoEntry findByInfo(DownloadRequest info) {
        VideoEntry e = null;
        for (int i = 0; i < entries.size(); i++) {
            e = entries.get(i);
            if (e.matchesInfo(info)) {
                return e;
            }
        }
        return null;
    }

    public void reload() {
        entries = MediaRepository.listVideos(context);
    }

    /**
     * Removes any same-id entry before loading, so a repeat add replaces it; on a load failure
     * nothing is added and false is returned.
     */
    public boolean addVideo(long id) {
        removeVideo(id);
        boolean success = false;
        try {
            entries.add(MediaRepository.loadVideo(id, context));
            success = true;
        } catch (Exception e) {
            success = false;
        }
        return success;
    }


    public void clearAll() {
        entries.clear();
    }

    public boolean removeVideo(long id) {
        boolean success = false;
        VideoEntry e = null;
        for (int i = 0; i < entries.size(); i++) {
            e = entries.get(i);
            if (e.getId() == id) {
                entries.remove(i);
                success = true;
                break;
            }
        }
        return success;
    }

    public VideoList getEntries() {
        return entries;
    }
}
