package me.vk.mvplayer.ui.table.audio;

/**
 * Carries both level and volume changes of an audio item.
 */
public interface OnLevelChangedListener {

	void onLevelChanged(AudioItem audio, int level);
	
	void onVolumeChanged(AudioItem audio, int level);
	
}
