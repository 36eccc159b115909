package me.vk.mvplayer.data.media.video;

import com.vk.api.model.DownloadRequest;

import java.io.File;
import java.io.Serializable;

import me.vk.mvplayer.data.media.MediaItem;

/**
 * Video entry backed by a shared video info record; setId and readFileInfo change the caller's
 * object.
 */
public final class VideoEntry extends MediaItem implements Serializable {
    private final DownloadRequest info;

    public VideoEntry(File file) {
        super(file);
        info = new DownloadRequest();
    }

    public VideoEntry(DownloadRequest info) {
        super(null);
        this.info = info;
    }

    public VideoEntry(DownloadRequest info, File file) {
        super(file);
        this.info = info;
    }

    public void setId(long id) {
        info.id = id;
    }

    public boolean matchesInfo(DownloadRequest info) {
        // True on equal ids, or when the trimmed file name contains info.title or the decimal id.
        return this.info.id == info.id || name.trim().contains(info.title) || name.trim().contains("" + info.id);
    }

    public boolean matchesEntry(VideoEntry entry) {
        return name.trim().contains(entry.getName().trim());
    }

    public long getId() {
        return info.id;
    }

    public DownloadRequest getInfo() {
        return info;
    }

    /**
     * Sets id from the name's checksum and stores the file size, truncated to int.
     */
    public void readFileInfo() {
        File file = new File(path);
        info.id = checksum(name);
        info.ownerId = 0;
        info.size = (int) file.length();
    }
}
