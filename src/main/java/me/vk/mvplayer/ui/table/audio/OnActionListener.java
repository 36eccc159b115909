/*
 * Callbacks an audio item fires for play, pause, resume and seek requests.
 */
package me.vk.mvplayer.ui.table.audio;

public interface OnActionListener {

	void onPause();
	
	void onSeek(int percent);

	void onPlay(AudioItem audio);

	void onResume();
	
}
