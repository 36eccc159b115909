/*
 * Stand-in for the video record of the social network's API client library (the library is not
 * served here): one video as ApiClient parses it from the stand-in API server's answer. The name
 * is the library's; the record is a video, not a request.
 */
package com.vk.api.model;

import java.io.Serializable;

public class DownloadRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	public long   id;
	public long   ownerId;
	public String title;
	public String description;
	/** Thumbnail URL. */
	public String image;
	/** Embedded player URL. */
	public String player;
	/** Page URL. */
	public String url;
	public String mp4_240;
	public String mp4_360;
	public String mp4_480;
	public String mp4_720;
	public String flv_360;
	/** Seconds. */
	public int    duration;
	/** Bytes. */
	public int    size;

	public DownloadRequest() {
	}

	public String getUrl() {
		return url;
	}
}
