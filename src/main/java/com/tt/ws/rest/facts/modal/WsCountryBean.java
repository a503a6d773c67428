/*
 * Holds one country of the country master list as an id, a code, a name and one more text
 * identifier. The fields are null until set and pass through plain accessors with no checks.
 */
package com.tt.ws.rest.facts.modal;

/**
 * A country in the country master list.
 */
public class WsCountryBean {

	private String countryId;

	private String countryCode;

	private String countryName;

	private String posObjectId;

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

	public String getPosObjectId() {
		return posObjectId;
	}

	public void setPosObjectId(String posObjectId) {
		this.posObjectId = posObjectId;
	}
}
