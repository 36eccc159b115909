package me.vk.mvplayer.ui.table.audio;

import me.vk.mvplayer.data.PlaybackMode;

/**
 * Told whenever a mode is set, including state-driven re-sends.
 */
public interface OnModeChangedListener {

	void onModeChanged(AudioItem audio, PlaybackMode mode);
	
}
