/*
 * List of video row items, adding no behaviour to ArrayList.
 */
package me.vk.mvplayer.ui.table.video;

import java.util.ArrayList;

public final class VideoList extends ArrayList<VideoItem> {

}
