/*
 * Four request kinds: audio or video, each as a list or a wall.
 */
package me.vk.mvplayer;

public enum MediaRequestType {
  GET_AUDIOS_LIST,
  GET_AUDIOS_WALL,
  GET_VIDEOS_LIST,
  GET_VIDEOS_WALL;
}
