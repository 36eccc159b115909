/*
 * Stand-in for the app config record of the social network's API client library (the library is
 * not served here): the server-side configuration as the stand-in API server gives it.
 */
package com.app.api.model;

import com.promo.data.model.PromoInfo;

import java.io.Serializable;

public class ApiConfig implements Serializable {

	private static final long serialVersionUID = 1L;

	/** May be null. */
	public PromoInfo promo;

	public ApiConfig() {
	}
}
