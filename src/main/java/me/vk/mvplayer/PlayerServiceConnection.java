/*
 * Ties the main activity to AudioPlayerService: it starts and binds the service to play a track,
 * forwards controls to it, and receives its callbacks. Each callback is wrapped in a small
 * Runnable passed to runOnUiThread, which updates the current row and the player bar. Shared state
 * is the bound service, null until onServiceConnected and after onServiceDisconnected, and the
 * current row, which syncPlayerState reloads from the service's track.
 */
package me.vk.mvplayer;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.api.client.model.MediaItem;

import me.vk.mvplayer.data.DownloadState;
import me.vk.mvplayer.data.PlaybackMode;
import me.vk.mvplayer.data.media.audio.AudioCache;
import me.vk.mvplayer.data.media.audio.AudioEntry;
import me.vk.mvplayer.player.AudioPlayerService;
import me.vk.mvplayer.player.PlayerBinder;
import me.vk.mvplayer.player.PlayerCallback;
import me.vk.mvplayer.ui.table.audio.AudioItem;

final class PlayerServiceConnection implements ServiceConnection, PlayerCallback {
	final MainActivity activity;
	/**
	 * Row of the track the service reports, found by id in syncPlayerState; null when that track
	 * has no row, which each runnable checks.
	 */
	AudioItem currentAudio;
	/**
	 * Every control method checks this for null, so controls sent before binding or after a
	 * disconnect do nothing.
	 */
	private AudioPlayerService player;

	PlayerServiceConnection(MainActivity activity) {
		this.activity = activity;
		player = null;
		currentAudio = null;
	}

	public final void unbindPlayer() {
		// Only a track that is not playing is stopped; a playing one is left with the service when
		// the activity unbinds.
		if (player != null && !player.isPlaying()) {
			player.stop();
		}
		activity.unbindService(this);
	}

	public final void seekTo(int percent) {
		if (player != null) {
			player.seekToPercent(percent);
		}
	}

	@Override
	public final void onPositionUpdate(int totalDuration, int currentPosition) {
		activity.runOnUiThread(new ProgressRunnable(this, totalDuration, currentPosition));
	}

	public final void playAudio(MediaItem media, DownloadState downloadState) {
		String path;

		// Use cached audio
		if (DownloadState.DOWNLOADED == downloadState) {
			AudioCache cache = AudioCache.getInstance(activity.getApplicationContext());
			AudioEntry entry = cache.findByInfo(media);
			path = entry == null ? media.getUrl() : entry.getPath();
		}

		// Play audio from url
		else {
			path = media.getUrl();
			// The track may have no row when the list changed since it was shown (the player bar's
			// info dialog), so a missing row is skipped.
			AudioItem audio = activity.audioListView.getRowById(media.id);
			if (audio != null) {
				audio.setMode(PlaybackMode.STOPPED);
			}
		}

		Intent intent = new Intent(activity, AudioPlayerService.class);
		intent.putExtra("audio", media);
		intent.putExtra("path", path);
		intent.putExtra("downloadState", downloadState);

		activity.startService(intent);
		// Flags 0 means binding does not create the service, so the startService call just before
		// it is what starts it; the order matters.
		activity.bindService(intent, this, 0);
	}

	public final void playPrevious() {
		AudioItem audio;
		// With no current row the search starts from id 0L; a null result leaves playback
		// unchanged.
		if (currentAudio == null) {
			audio = activity.audioListView.getPreviousRow(0L);
		} else {
			audio = activity.audioListView.getPreviousRow(currentAudio.getId());
		}

		if (audio != null) {
			playAudio(audio.getAudio(), audio.getState());
		}
	}

	@Override
	public final void onProgressUpdate(int percent) {
		// The progress percent goes to BufferRunnable, which sets the row level and the bar's main
		// progress.
		activity.runOnUiThread(new BufferRunnable(this, percent));
	}

	public final void playNext() {
		AudioItem audio;
		if (currentAudio == null) {
			audio = activity.audioListView.getNextRow(0L);
		} else {
			audio = activity.audioListView.getNextRow(currentAudio.getId());
		}

		if (audio != null) {
			playAudio(audio.getAudio(), audio.getState());
		}
	}

	@Override
	public final void onBufferingUpdate(int percent) {
		// The buffering percent goes to TimeRunnable, which sets the row's buffer level and the
		// bar's secondary progress.
		activity.runOnUiThread(new TimeRunnable(this, percent));
	}

	public final void restartPlayback() {
		// Plays the current track again from its start.
		seekTo(0);
		resumePlayback();
	}

	@Override
	public final void onError(int errorCode) {
		activity.runOnUiThread(new PlayerErrorRunnable(this, errorCode));
	}

	public final void playRandom() {
		AudioItem audio;
		if (currentAudio == null) {
			audio = activity.audioListView.getRandomRow(0L);
		} else {
			audio = activity.audioListView.getRandomRow(currentAudio.getId());
		}

		if (audio != null) {
			playAudio(audio.getAudio(), audio.getState());
		}
	}

	public final void pausePlayback() {
		if (player != null) {
			player.pause();
		}
	}

	public final void resumePlayback() {
		if (player != null) {
			player.play();
		}
	}

	public final boolean isBound() {
		return player != null;
	}

	// Convert player states to data states
	@Override
	public final void onPreparing() {
		activity.runOnUiThread(new PlaybackStoppedRunnable(this));
	}

	@Override
	public final void onPaused() {
		activity.runOnUiThread(new PlaybackPausedRunnable(this));
	}

	@Override
	public final void onStarted() {
		activity.runOnUiThread(new PlaybackSeekingRunnable(this));
	}

	@Override
	public final void onResumed() {
		activity.runOnUiThread(new PlaybackStalledRunnable(this));
	}

	@Override
	public final void onCompleted() {
		activity.runOnUiThread(new NetworkCheckTask(this));
	}

	@Override
	public final void onStopped() {
		activity.runOnUiThread(new NotifyStateRunnable(this));
	}

	public final void syncPlayerState() {
		if (player != null) {
			// When the service has no track, nothing changes and currentAudio keeps its old value.
			MediaItem audioInfo = player.getAudioInfo();
			if (audioInfo != null) {
				// Replaced even when the lookup fails, so it becomes null if the list no longer
				// holds that track; the bar is updated either way.
				currentAudio = activity.audioListView.getRowById(audioInfo.id);
				if (currentAudio != null) {
					currentAudio.setMode(player.getPlaybackState());
					currentAudio.setLevel(player.getProgress());
					currentAudio.setBufferLevel(player.getBufferProgress());
				}
				activity.audioPlayerView.setTrack(audioInfo);
				activity.audioPlayerView.setDownloadStatus(player.getDownloadState());
				activity.audioPlayerView.setState(player.getPlaybackState());
				activity.audioPlayerView.setProgress(player.getProgress());
				activity.audioPlayerView.setSecondaryProgress(player.getBufferProgress());
			}
		}
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		PlayerBinder binder = (PlayerBinder) service;
		player = binder.getService();
		// Setting the callback before the sync means later service events reach this object while
		// the sync shows the state at bind time.
		player.setCallback(this);
		syncPlayerState();
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		player = null;
	}
}
