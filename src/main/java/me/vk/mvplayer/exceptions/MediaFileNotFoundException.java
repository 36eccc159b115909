/*
 * A FileNotFoundException subtype, so handlers for FileNotFoundException or IOException also catch
 * it.
 */
package me.vk.mvplayer.exceptions;

import java.io.FileNotFoundException;

public final class MediaFileNotFoundException extends FileNotFoundException {
    
    public MediaFileNotFoundException() {}
    
    public MediaFileNotFoundException(String s) {
        super(s);
    }
    
}
