/*
 * Checked exception whose two constructors differ only in taking a message.
 */
package me.vk.mvplayer.exceptions;

public final class SearchException extends Exception {
    
    public SearchException() {}
    
    public SearchException(String s) {
        super(s);
    }
    
}
