/*
 * Holds one country as an id, a code and a name. It is the element type of the country lists in
 * both WsCurrencyBean and WsRegionBean, and its values pass through unchanged.
 */
package com.tt.ws.rest.facts.modal;

/**
 * A country listed under a currency or region.
 */
public class WsCurrencyCountryBean {

	private String countryId;

	private String countryCode;

	private String countryName;

	public String getCountryId() {
		return countryId;
	}

	public void setCountryId(String countryId) {
		this.countryId = countryId;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}
}
