package me.vk.mvplayer.data.media.video;

import com.a.a.a.u;

import java.io.File;
import java.io.Serializable;

import me.vk.mvplayer.data.media.MediaItem;

/**
 * Video entry backed by a shared info record from u; setId and readFileInfo change the caller's
 * object.
 */
public final class VideoEntry extends MediaItem implements Serializable {
    private final u info;

    public VideoEntry(File file) {
        super(file);
        info = new u();
    }

    public VideoEntry(u info) {
        super(null);
        this.info = info;
    }

    public VideoEntry(u info, File file) {
        super(file);
        this.info = info;
    }

    public void setId(long id) {
        info.a = id;
    }

    public boolean matchesInfo(u info) {
        // True on equal ids, or when the trimmed file name contains info.c or the decimal id.
        return this.info.a == info.a || name.trim().contains(info.c) || name.trim().contains("" + info.a);
    }

    public boolean matchesEntry(VideoEntry entry) {
        return name.trim().contains(entry.getName().trim());
    }

    public long getId() {
        return info.a;
    }

    public u getInfo() {
        return info;
    }

    /**
     * Sets id from the name's checksum and stores the file size, truncated to int.
     */
    public void readFileInfo() {
        File file = new File(path);
        info.a = checksum(name);
        info.b_3 = 0;
        info.r = (int) file.length();
    }
}
