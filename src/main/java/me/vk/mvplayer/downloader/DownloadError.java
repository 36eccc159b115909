package me.vk.mvplayer.downloader;

/**
 * Error codes that the download tasks pass to DownloadNotifier.showError and
 * DownloadListener.onTypeError. They start at 1 because the receiver reads its switch map at
 * code - 1; the first five are the restartable ones.
 */
public final class DownloadError {
    /**
     * Codes must stay consecutive from 1. A gap or a reorder shifts the receiver's lookup at code
     * - 1.
     */
    public static final int EMPTY_AUDIO = 1;
    public static final int ERROR_JSON = 2;
    public static final int CONNECT = 3;
    public static final int DOWNLOAD_PROCESS = 4;
    public static final int UNKNOWN_RESTART = 5;
    public static final int COPYRIGHT_VIOLATION = 6;
    public static final int EMPTY_URL = 7;
    public static final int EMPTY_URL_EXTENSION = 8;
    public static final int MALFORMED_URL = 9;
    public static final int CREATE_DIR = 10;
    public static final int CREATE_FILE = 11;

    private DownloadError() {
    }

    /**
     * A new array on each call, in code order, so index i holds code i + 1.
     */
    public static int[] values() {
        return new int[] {EMPTY_AUDIO, ERROR_JSON, CONNECT, DOWNLOAD_PROCESS, UNKNOWN_RESTART, COPYRIGHT_VIOLATION,
                EMPTY_URL, EMPTY_URL_EXTENSION, MALFORMED_URL, CREATE_DIR, CREATE_FILE};
    }
}
