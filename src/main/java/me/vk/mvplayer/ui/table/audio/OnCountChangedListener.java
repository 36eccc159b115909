package me.vk.mvplayer.ui.table.audio;

/**
 * Told after an audio item's bitrate is written to its data.
 */
public interface OnCountChangedListener {

	void onBitrateChanged(AudioItem audio, int bitrate);
	
}
