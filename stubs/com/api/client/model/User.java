/*
 * Stand-in for the user profile record of the social network's API client library (the library
 * is not served here): one user as ApiClient parses it from the stand-in API server's answer.
 */
package com.api.client.model;

import java.io.Serializable;

public class User implements Serializable {

	private static final long serialVersionUID = 1L;

	public long   id;
	public String firstName;
	public String lastName;
	/** Picture URL, may be null. */
	public String photo;

	public User() {
	}
}
