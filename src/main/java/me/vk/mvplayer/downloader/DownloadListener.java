package me.vk.mvplayer.downloader;

import me.vk.mvplayer.data.MediaType;

/**
 * Callbacks from the download task; each method name says which event calls it.
 */
public interface DownloadListener {

    void onStart();

    void onTypeStart(MediaType type);

    void onTypeProgress(MediaType type, int progress);

    void onTypeSize(MediaType type, long size);

    void onFinish();

    void onTypeFinish(MediaType type);

    void onTypeError(MediaType type, int error);
}
