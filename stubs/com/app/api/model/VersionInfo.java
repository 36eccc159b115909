/*
 * Stand-in for the app version record of the social network's API client library (the library is
 * not served here): the latest version of the app as the stand-in API server announces it.
 */
package com.app.api.model;

import java.io.Serializable;

public class VersionInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public int     versionCode;
	public boolean forceUpdate;
	/** Store package name; empty means no store entry. */
	public String  packageName;
	/** Web page of the update. */
	public String  url;

	public VersionInfo() {
	}
}
