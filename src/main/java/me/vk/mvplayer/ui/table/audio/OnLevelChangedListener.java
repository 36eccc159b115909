package me.vk.mvplayer.ui.table.audio;

/**
 * Carries both level and buffer level changes of an audio item.
 */
public interface OnLevelChangedListener {

	void onLevelChanged(AudioItem audio, int level);
	
	void onBufferLevelChanged(AudioItem audio, int bufferLevel);
	
}
