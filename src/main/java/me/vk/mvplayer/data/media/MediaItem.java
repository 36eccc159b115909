/*
 * Serializable base for stored media entries. It keeps a file's absolute path and name, a download
 * state and a restart flag, and all of these are written along with the entry when MediaRepository
 * serializes it. A null file leaves path and name as empty strings.
 */
package me.vk.mvplayer.data.media;

import java.io.File;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;

import me.vk.mvplayer.data.DownloadState;

public abstract class MediaItem implements Serializable {
	
	protected String path = "";
	protected String name = "";
	
	/**
	 * Starts at DEFAULT until setState is called. MediaRepository treats IN_PROCESS and
	 * IN_PROCESS_QUERY as pending and the other states as settled.
	 */
	private DownloadState state = DownloadState.DEFAULT;
	// Set by markForRestart; the name stays, as stored entries hold it.
	private boolean done = false;
	
	public MediaItem(final File file) {
		if (file != null) {
			this.path = file.getAbsolutePath();
			this.name = file.getName();
		}
	}
	
	// Negated sum of the string's UTF-8 bytes.
	protected static final long checksum(final String s) {
		long checksum = 0L;
		try {
			final byte[] bytes = s.getBytes("UTF-8");
			for (int i = 0; i < bytes.length; i++) {
				checksum += bytes[i];
			}
		} catch (final UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return -checksum;
	}
	
	public final String getPath() {
		return path;
	}
	
	public final void setState(final DownloadState state) {
		this.state = state;
	}
	
	public final String getName() {
		return name;
	}
	
	public final DownloadState getState() {
		return state;
	}
	
	public final void markForRestart() {
		done = true;
	}
	
	public final boolean isMarkedForRestart() {
		return done;
	}
	
}
