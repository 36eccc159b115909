package me.vk.mvplayer.ui.table.audio;

/**
 * Told after an audio item's count is written to its data.
 */
public interface OnCountChangedListener {

	void onCountChanged(AudioItem audio, int count);
	
}
