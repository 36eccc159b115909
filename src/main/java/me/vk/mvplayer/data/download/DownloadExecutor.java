/*
 * Runs a size probe for each audio row on a shared cached thread pool: DownloadTask opens the
 * row's media URL, reads only the content length and writes size and bitrate back to the row.
 */
package me.vk.mvplayer.data.download;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.vk.mvplayer.ui.table.audio.AudioItem;

public final class DownloadExecutor {
    private final ExecutorService executor;
    private static volatile DownloadExecutor instance = null;

    private DownloadExecutor() {
        executor = Executors.newCachedThreadPool();
    }

    /**
     * Double-checked locking: the volatile field publishes the fully built instance, and the local
     * copy saves a second volatile read once it exists.
     */
    public static DownloadExecutor getInstance() {
        DownloadExecutor localInstance = instance;
        if (localInstance == null) {
            synchronized (DownloadExecutor.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new DownloadExecutor();
                }
            }
        }
        return localInstance;
    }

    public void probeSize(AudioItem row) {
        DownloadTask task = new DownloadTask(this, row);
        executor.execute(task);
    }
}
