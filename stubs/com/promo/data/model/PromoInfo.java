/*
 * Stand-in for the promo record of the social network's API client library (the library is not
 * served here): the app promoted by the stand-in API server's config.
 */
package com.promo.data.model;

import java.io.Serializable;

public class PromoInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public String url;

	public PromoInfo() {
	}
}
