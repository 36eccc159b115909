/*
 * Stand-in for the group (community) record of the social network's API client library (the
 * library is not served here): one group as ApiClient parses it from the stand-in API server's
 * answer. The name is the library's; the record is a group.
 */
package com.api.client.model;

import java.io.Serializable;

public class Playlist implements Serializable {

	private static final long serialVersionUID = 1L;

	public long   id;
	public String name;
	/** Picture URL, may be null. */
	public String photo;

	public Playlist() {
	}
}
