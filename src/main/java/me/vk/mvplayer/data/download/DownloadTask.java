package me.vk.mvplayer.data.download;

import com.api.client.model.MediaItem;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import me.vk.mvplayer.ui.table.audio.AudioItem;

final class DownloadTask implements Runnable {
    final DownloadExecutor owner;
    private final AudioItem row;


    public DownloadTask(DownloadExecutor owner, AudioItem row) {
        this.owner = owner;
        this.row = row;
    }

    @Override
    public void run() {
        URLConnection conn = null;
        try {
            MediaItem info = row.getAudio();
            URL url = new URL(info.url);
            conn = url.openConnection();
            int length = conn.getContentLength();
            // Bits over seconds over 1000 gives kbit/s; 4,000,000 bytes over 200 s gives 160. Zero
            // when length or duration is unknown.
            int kbps = length > 0 && info.duration > 0 ? 8*length/info.duration/1000 : 0;
            // The content length goes to the size and the computed rate goes to the bitrate.
            row.setSize(length);
            row.setBitrate(kbps);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Only the length is read, so the connection is released here rather than left open.
            if (conn instanceof HttpURLConnection) ((HttpURLConnection) conn).disconnect();
        }
    }
}
