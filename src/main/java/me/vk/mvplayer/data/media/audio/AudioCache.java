/*
 * Keeps a process-wide in-memory list of saved audio entries, filled by reload from
 * MediaRepository and edited by id through addAudio and removeAudio. The context passed to the
 * first getInstance call is kept for every later reload and load, and contexts passed later are
 * ignored. getEntries returns the live list, so callers see later edits.
 */
package me.vk.mvplayer.data.media.audio;

import android.content.Context;

import com.api.client.model.MediaItem;

import me.vk.mvplayer.data.media.MediaRepository;

/**
 * Singleton cache
 */
public final class AudioCache {
    private static volatile AudioCache instance = null;
    private AudioList entries = new AudioList();
    private Context context;

    private AudioCache(Context context) {
        this.context = context;
    }

    public static AudioCache getInstance(Context context) {
        AudioCache localInstance = instance;
        if (localInstance == null) {
            synchronized (AudioCache.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new AudioCache(context);
                }
            }
        }
        return localInstance;
    }

    /**
     * Linear scan that returns the first entry whose matchesInfo accepts info, or null when none
     * does.
     */
    public AudioEntry findByInfo(MediaItem info) {
        AudioEntry e = null;
        for (int i = 0; i < entries.size(); i++) {
            e = entries.get(i);
            if (e.matchesInfo(info)) {
                return e;
            }
        }
        return null;
    }

    public void reload() {
        entries = MediaRepository.listAudios(context);
    }

    /**
     * Any entry with the same id is removed first, so a repeat add replaces it instead of
     * duplicating it; if loading throws, the old entry stays removed and false is returned.
     */
    public boolean addAudio(long id) {
        removeAudio(id);
        boolean success = false;
        try {
            entries.add(MediaRepository.loadAudio(id, context));
            success = true;
        } catch (Exception e) {
            success = false;
        }
        return success;
    }


    public void clearAll() {
        entries.clear();
    }

    public boolean removeAudio(long id) {
        boolean success = false;
        AudioEntry e = null;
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

    public AudioList getEntries() {
        return entries;
    }
}
