/*
 * Told each time an audio item's playback mode is set, even when unchanged.
 */
package me.vk.mvplayer.ui.table.audio;

public interface OnModeChangedListener {

	void onModeChanged(AudioItem audio, int mode);
	
}
