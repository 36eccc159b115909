/*
 * Callbacks about a download, keyed by media type: start, downloading, progress, completion with
 * an id, error codes, stop and cancel.
 */
package me.vk.mvplayer.downloader;

import me.vk.mvplayer.data.MediaType;

public interface DownloadListener {

    void onStopped();

    void onTypeStart(MediaType type);

    void onTypeProgress(MediaType type, int progress);

    void onTypeDownloaded(MediaType type, long id);

    void onCancelled();

    void onTypeDownloading(MediaType type);

    void onTypeError(MediaType type, int error);
}
