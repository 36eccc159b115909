/*
 * A plain three-value enum of media kinds: audio, video and unknown.
 */
package me.vk.mvplayer.data;

public enum MediaType {
    
    AUDIO,
    VIDEO,
    UNKNOWN,
    
}
