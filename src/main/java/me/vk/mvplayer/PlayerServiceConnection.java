package me.vk.mvplayer;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.a.a.a.f;

import me.vk.mvplayer.data.DownloadState;
import me.vk.mvplayer.data.PlaybackMode;
import me.vk.mvplayer.data.media.audio.AudioCache;
import me.vk.mvplayer.data.media.audio.AudioEntry;
import me.vk.mvplayer.player.AudioPlayerService;
import me.vk.mvplayer.player.PlayerBinder;
import me.vk.mvplayer.player.PlayerCallback;
import me.vk.mvplayer.ui.table.audio.AudioItem;

/**
 * Binds to AudioPlayerService and forwards its callbacks to the UI thread, tracking which table
 * row is playing.
 */
final class PlayerServiceConnection implements ServiceConnection, PlayerCallback {
	final MainActivity activity;
	AudioItem currentAudio;
	/**
	 * Null until the service connects and again after it disconnects; every call on it is
	 * null-guarded.
	 */
	private AudioPlayerService player;

	private PlayerServiceConnection(MainActivity activity) {
		this.activity = activity;
		player = null;
		currentAudio = null;
	}

	// Package-level entry point for MainActivity; the extra argument is unused.
	PlayerServiceConnection(MainActivity activity, byte ignored) {
		this(activity);
	}

	public final void unbindPlayer() {
		// Stops the service only when it is not playing before unbinding.
		if (player != null && !player.isPlaying()) {
			player.stop();
		}
		activity.unbindService(this);
	}

	public final void seekTo(int position) {
		if (player != null) {
			// The position is taken as a percentage of the track.
			player.seekToPercent(position);
		}
	}

	@Override
	public final void onPlaybackProgress(int seconds, int progress) {
		activity.runOnUiThread(new ProgressRunnable(this, seconds, progress));
	}

	public final void playAudio(f media, DownloadState downloadState) {
		String path;

		// Use cached audio
		if (DownloadState.DOWNLOADED == downloadState) {
			AudioCache cache = AudioCache.getInstance(activity.getApplicationContext());
			AudioEntry entry = cache.findByInfo(media);
			path = entry == null ? media.a() : entry.getPath();
		}

		// Play audio from url
		else {
			path = media.a();
			// Assumes the track is in the audio list; a missing row would give a null here.
			AudioItem audio = activity.audioListView.getItem(media.a);
			audio.setPlaybackMode(PlaybackMode.STOPPED);
		}

		Intent intent = new Intent(activity, AudioPlayerService.class);
		intent.putExtra("audio", media);
		intent.putExtra("path", path);
		intent.putExtra("downloadState", downloadState);

		// Started before binding so the service outlives the binding; flags of 0 mean the bind
		// does not create it.
		activity.startService(intent);
		activity.bindService(intent, this, 0);
	}

	public final void playPrevious() {
		AudioItem audio;
		// With nothing playing, 0 is passed as the id to search from.
		if (currentAudio == null) {
			audio = activity.audioListView.getPrevious(0L);
		} else {
			audio = activity.audioListView.getPrevious(currentAudio.getId());
		}

		if (audio != null) {
			playAudio(audio.getData2(), audio.getState());
		}
	}

	@Override
	public final void onDurationChanged(int time) {
		activity.runOnUiThread(new BufferRunnable(this, time));
	}

	public final void playNext() {
		AudioItem audio;
		if (currentAudio == null) {
			audio = activity.audioListView.getNext(0L);
		} else {
			audio = activity.audioListView.getNext(currentAudio.getId());
		}

		if (audio != null) {
			playAudio(audio.getData2(), audio.getState());
		}
	}

	@Override
	public final void onTimeChanged(int time) {
		activity.runOnUiThread(new TimeRunnable(this, time));
	}

	public final void stopPlayback() {
		// Seeks to the start, then calls play rather than pause.
		seekTo(0);
		resumePlayback();
	}

	@Override
	public final void onPlayerError(int what) {
		activity.runOnUiThread(new PlayerErrorRunnable(this, what));
	}

	public final void playRandom() {
		AudioItem audio;
		if (currentAudio == null) {
			audio = activity.audioListView.getRandom(0L);
		} else {
			audio = activity.audioListView.getRandom(currentAudio.getId());
		}

		if (audio != null) {
			playAudio(audio.getData2(), audio.getState());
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
	public final void onPlaybackPrepared() {
		activity.runOnUiThread(new PlaybackStoppedRunnable(this));
	}

	@Override
	public final void onPlaybackBuffering() {
		// Buffering is shown as paused.
		activity.runOnUiThread(new PlaybackPausedRunnable(this));
	}

	@Override
	public final void onPlaybackSeeking() {
		activity.runOnUiThread(new PlaybackSeekingRunnable(this));
	}

	@Override
	public final void onPlaybackStalled() {
		activity.runOnUiThread(new PlaybackStalledRunnable(this));
	}

	@Override
	public final void onPlaybackEnded() {
		// The end of a track is handed to NetworkCheckTask on the UI thread.
		activity.runOnUiThread(new NetworkCheckTask(this));
	}

	@Override
	public final void onPlaybackStopped() {
		activity.runOnUiThread(new NotifyStateRunnable(this));
	}

	/**
	 * Copies the service's current track, state and progress into the matching row and the player
	 * view.
	 */
	public final void syncPlayerState() {
		if (player != null) {
			f audioInfo = player.getAudioInfo();
			if (audioInfo != null) {
				// currentAudio becomes null when the playing track has no row in the list.
				currentAudio = activity.audioListView.getItem(audioInfo.a);
				if (currentAudio != null) {
					currentAudio.setPlaybackMode(player.getPlaybackState());
					currentAudio.setLevel(player.getProgress());
					currentAudio.setVolume(player.getBufferProgress());
				}
				activity.audioPlayerView.setAudio(audioInfo);
				activity.audioPlayerView.setDownloadState(player.getDownloadState());
				activity.audioPlayerView.setPlaybackMode(player.getPlaybackState());
				activity.audioPlayerView.setProgress(player.getProgress());
				activity.audioPlayerView.setBufferProgress(player.getBufferProgress());
			}
		}
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		PlayerBinder binder = (PlayerBinder) service;
		player = binder.getService();
		player.setCallback(this);
		// Syncs straight away so a reconnect shows the state of a service that is already playing.
		syncPlayerState();
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		// Only the reference is dropped; currentAudio keeps its value.
		player = null;
	}

}
