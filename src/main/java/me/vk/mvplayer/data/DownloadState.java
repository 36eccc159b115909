/*
 * Lists the five download states a media entry can record.
 */
package me.vk.mvplayer.data;

public enum DownloadState {
    
    DEFAULT,
    IN_QUERY,
    IN_PROCESS_QUERY,
    IN_PROCESS,
    DOWNLOADED,
    
}
