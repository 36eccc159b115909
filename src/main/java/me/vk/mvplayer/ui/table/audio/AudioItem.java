package me.vk.mvplayer.ui.table.audio;

import java.util.Locale;

import com.api.client.model.MediaItem;

import me.vk.mvplayer.data.DownloadState;
import me.vk.mvplayer.data.PlaybackMode;
import me.vk.mvplayer.ui.table.ItemKind;
import me.vk.mvplayer.ui.table.LoadableItem;

/**
 *
 * Data structure Audio item
 *
 */

public final class AudioItem extends LoadableItem {
	
	private static final String logTag = AudioItem.class.getSimpleName();
	
	private final MediaItem audio;
	private DownloadState state = DownloadState.DEFAULT;
	private int position = 0, bufferLevel = 0;
	private int mode = PlaybackMode.STOPPED;
	private int level = 0;
	
	// Listeners
	
	private OnCountChangedListener bitrateListener = null;
	private OnStateChangedListener stateListener = null, secondStateListener = null;
	private OnPositionChangedListener positionListener = null;
	private OnModeChangedListener modeListener = null;
	private OnLevelChangedListener levelListener = null;
	private OnActionListener actionListener = null;
	
	public AudioItem(MediaItem data) {
		super(ItemKind.AUDIO);
		audio = data;
	}
	
	@Override
	public final void notifyChanged() {
		// Toggles the item state between DEFAULT and IN_QUERY. Only these two swap; any other
		// download state is left as is, but the base notification still fires.
		if (DownloadState.DEFAULT == state) {
			setState(DownloadState.IN_QUERY);
		} else {
			if (DownloadState.IN_QUERY == state) {
				setState(DownloadState.DEFAULT);
			}
		}
		super.notifyChanged();
	}
	
	/**
	 * Forwards a seek to the action listener; with no action listener the call does nothing.
	 */
	public final void dispatchSeek(final int percent) {
		if (actionListener != null) {
			actionListener.onSeek(percent);
		}
	}
	
	public final void setId(final long id) {
		audio.id = id;
	}
	
	/**
	 * Listeners get the old and new state; the mode listener hears first, with the mode unchanged,
	 * so a state change also re-shows the mode.
	 */
	public final void setState(DownloadState newState) {
		DownloadState oldState = state;
		state = newState;
		// re-notify the current mode, then the state listeners
		setMode(mode);
		if (stateListener != null) {
			stateListener.onStateChanged(this, oldState, newState);
		}
		if (secondStateListener != null) {
			secondStateListener.onStateChanged(this, oldState, newState);
		}
	}
	
	public final void setPositionListener(final OnPositionChangedListener listener) {
		positionListener = listener;
	}
	
	public final void setStateListener(final OnStateChangedListener listener) {
		stateListener = listener;
	}
	
	public final void setBitrateListener(final OnCountChangedListener listener) {
		bitrateListener = listener;
	}
	
	public final void setLevelListener(final OnLevelChangedListener listener) {
		levelListener = listener;
	}
	
	public final void setModeListener(final OnModeChangedListener listener) {
		modeListener = listener;
	}
	
	public final void setActionListener(final OnActionListener listener) {
		actionListener = listener;
	}
	
	public final void setSize(final int size) {
		audio.size = size;
	}
	
	public final void setSecondStateListener(final OnStateChangedListener listener) {
		secondStateListener = listener;
	}
	
	/**
	 * Writes the bitrate into the data object before telling the bitrate listener, so the listener
	 * reads the new value.
	 */
	public final void setBitrate(final int bitrate) {
		audio.bitrate = bitrate;
		if (bitrateListener != null) {
			bitrateListener.onBitrateChanged(this, bitrate);
		}
	}
	
	public final void setPosition(final int position) {
		this.position = position;
		if (positionListener != null) {
			positionListener.onPositionChanged(this, position);
		}
	}
	
	/**
	 * Sends the current mode to the matching action callback; only STOPPED passes this item.
	 */
	public final void dispatchMode() {
		switch (mode) {
			case PlaybackMode.STOPPED:
				if (actionListener != null) {
					actionListener.onPlay(this);
				}				
				break;
			case PlaybackMode.PLAYING:
				if (actionListener != null) {
					actionListener.onPause();
				}
				break;
			case PlaybackMode.PAUSED:
				if (actionListener != null) {
					actionListener.onResume();
				}
				break;
		}
	}
	
	public final void setMode(int newMode) {
		mode = newMode;
		if (modeListener != null) {
			modeListener.onModeChanged(this, mode);
		}
	}
	
	public final MediaItem getAudio() {
		return audio;
	}
	
	public final void setLevel(final int level) {
		this.level = level;
		if (levelListener != null) {
			levelListener.onLevelChanged(this, level);
		}
	}
	
	public final long getId() {
		return audio.id;
	}
	
	/**
	 * Buffer level changes go to the level listener too, through its separate buffer callback.
	 */
	public final void setBufferLevel(final int bufferLevel) {
		this.bufferLevel = bufferLevel;
		if (levelListener != null) {
			levelListener.onBufferLevelChanged(this, bufferLevel);
		}
	}

	public final DownloadState getState() {
		return state;
	}
	
	public final int getPosition() {
		return position;
	}

	public final int getMode() {
		return mode;
	}
	
	public final int getLevel() {
		return level;
	}
	
	public final int getBufferLevel() {
		return bufferLevel;
	}
	
	/**
	 * Joins artist and title, drops all whitespace and lower-cases in English, giving the key the
	 * group filter style matches on: "Foo Bar" becomes "foobar".
	 */
	@Override public final String toString() {
		return (audio.artist+audio.title).replaceAll("\\s", "").toLowerCase(new Locale("en"));
    }

}
