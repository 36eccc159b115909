/*
 * Holds just a private constant with the class's own name.
 */
package me.vk.mvplayer.common;

public final class Tags {
    
    private static final String className = Tags.class.getName();
    
}
