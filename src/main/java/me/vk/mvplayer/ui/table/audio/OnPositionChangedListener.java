/*
 * Told after an audio item stores its new playback position.
 */
package me.vk.mvplayer.ui.table.audio;

public interface OnPositionChangedListener {

	void onPositionChanged(AudioItem audio, int position);
	
}
