/*
 * Stand-in for the audio track record of the social network's API client library (the library is
 * not served here): one audio as ApiClient parses it from the stand-in API server's answer.
 */
package com.api.client.model;

import java.io.Serializable;

public class MediaItem implements Serializable {

	private static final long serialVersionUID = 1L;

	public long   id;
	public long   ownerId;
	public String artist;
	public String title;
	public String url;
	/** Seconds. */
	public int    duration;
	/** Bytes. */
	public int    size;
	/** Kbit/s. */
	public int    bitrate;

	public MediaItem() {
	}

	public String getUrl() {
		return url;
	}
}
