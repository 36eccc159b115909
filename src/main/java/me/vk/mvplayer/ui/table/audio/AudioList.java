package me.vk.mvplayer.ui.table.audio;

import java.util.ArrayList;

/**
 * 
 * List of audio items
 * 
 */

public final class AudioList extends ArrayList<AudioItem> {}
