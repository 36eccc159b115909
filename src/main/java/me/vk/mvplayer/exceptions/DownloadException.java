/*
 * A checked exception carrying an optional message, and nothing else.
 */
package me.vk.mvplayer.exceptions;

public final class DownloadException extends Exception {
    
    public DownloadException() {}
    
    public DownloadException(String s) {
        super(s);
    }
    
}
