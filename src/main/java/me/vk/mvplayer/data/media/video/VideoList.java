/*
 * List of video entries; containsMatching is true as soon as a stored entry's name contains the
 * given entry's trimmed name.
 */
package me.vk.mvplayer.data.media.video;

import java.util.ArrayList;

public final class VideoList extends ArrayList<VideoEntry> {
    public boolean containsMatching(VideoEntry entry) {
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
