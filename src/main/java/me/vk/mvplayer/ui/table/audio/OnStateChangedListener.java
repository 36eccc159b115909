/*
 * Receives an audio item's download state change with both the old and new states.
 */
package me.vk.mvplayer.ui.table.audio;

import me.vk.mvplayer.data.DownloadState;

public interface OnStateChangedListener {

	void onStateChanged(AudioItem audio, DownloadState oldState, DownloadState newState);
	
}
