/*
 * A checked exception with an optional message and no added state.
 */
package me.vk.mvplayer.exceptions;

public final class PlaybackException extends Exception {
    
    public PlaybackException() {}
    
    public PlaybackException(String s) {
        super(s);
    }
    
}
