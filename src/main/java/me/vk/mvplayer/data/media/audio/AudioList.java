/*
 * Entry list with a linear containsMatching check that is true once any stored entry's name
 * contains the given entry's trimmed name.
 */
package me.vk.mvplayer.data.media.audio;

import java.util.ArrayList;

public final class AudioList extends ArrayList<AudioEntry> {
    public boolean containsMatching(AudioEntry entry) {
        boolean contains = false;
        for (int i = 0; i < size(); i++) {
            if (get(i).matchesEntry(entry)) {
                contains = true;
                break;
            }
        }
        return contains;
    }
}
