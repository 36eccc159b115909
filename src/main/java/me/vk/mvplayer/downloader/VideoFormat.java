/*
 * Enumerates five video format constants, each pairing a container name with a number.
 */
package me.vk.mvplayer.downloader;

public enum  VideoFormat {

    mp4_240, mp4_360, mp4_480, mp4_720, flv_360,
}
