/*
 * Receives the audio list's row events and turns them into calls on the main activity. Play,
 * pause, resume and seek go to the player connection, changes of a row's download state drive the
 * selection action mode, and a loaded item opens the track actions.
 */
package me.vk.mvplayer;

import com.api.client.model.MediaItem;

import me.vk.mvplayer.data.DownloadState;
import me.vk.mvplayer.data.MediaType;
import me.vk.mvplayer.ui.table.LoadListener;
import me.vk.mvplayer.ui.table.LoadableItem;
import me.vk.mvplayer.ui.table.audio.AudioItem;
import me.vk.mvplayer.ui.table.audio.OnActionListener;
import me.vk.mvplayer.ui.table.audio.OnStateChangedListener;

final class AudioTableCallback implements OnStateChangedListener, OnActionListener, LoadListener {

	final MainActivity activity;

	AudioTableCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPause() {
		activity.audioPlayerConnection.pausePlayback();
	}

	@Override
	public final void onSeek(int percent) {
		activity.audioPlayerConnection.seekTo(percent);
	}

	@Override
	public final void onPlay(AudioItem item) {
		MediaItem media = item.getAudio();
		DownloadState downloadState = item.getState();
		// The preference is read on every play, so a changed setting applies on the next tap; a
		// value matched by neither case does nothing.
		AudioPlayerType playerType = AppPreferences.getAudioPlayerType(activity.getApplicationContext());

		switch (playerType) {
			case INTERNAL:
				activity.audioPlayerConnection.playAudio(media, downloadState);
				break;
			case EXTERNAL:
				activity.audioOpener.openAudio(media, downloadState);
				break;
		}
	}

	@Override
	public final void onStateChanged(AudioItem item, DownloadState oldState, DownloadState newState) {
		// Only the DEFAULT to IN_QUERY step and its reverse are handled; both show the queued
		// count and size again, so the info follows each add and remove, and other state changes
		// are ignored.
		if (oldState == DownloadState.DEFAULT && newState == DownloadState.IN_QUERY) {
			// Starts the selection action mode only once, on the first queued item.
			if (!activity.selectionController.isActive()) {
				activity.selectionController.start(MediaType.AUDIO);
			}
			activity.selectionController.showSelectionInfo(activity.audioListView.getQueuedCount(), activity.audioListView.getQueuedSize());
		} else if (oldState == DownloadState.IN_QUERY && newState == DownloadState.DEFAULT) {
			activity.selectionController.showSelectionInfo(activity.audioListView.getQueuedCount(), activity.audioListView.getQueuedSize());
		}
	}

	@Override
	public final void onItemLoad(LoadableItem loadableItem) {
		// The cast assumes the list hands in AudioItem rows; any other LoadableItem throws
		// ClassCastException.
		AudioItem item = (AudioItem) loadableItem;
		// A null item is skipped, so no actions dialog opens for it.
		if (item != null) {
			activity.showTrackActions(item.getAudio(), item.getState());
		}
	}

	@Override
	public final void onResume() {
		activity.audioPlayerConnection.resumePlayback();
	}
}
