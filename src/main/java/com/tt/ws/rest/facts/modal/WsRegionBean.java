/*
 * Holds one region of the region master list as an id, a code, a name and an identifier text, plus
 * its member countries. The countries are a list of WsCurrencyCountryBean, the same element type
 * that WsCurrencyBean uses.
 */
package com.tt.ws.rest.facts.modal;

import java.util.List;

/**
 * A region in the region master list, with its countries.
 */
public class WsRegionBean {

	private String regionId;

	private String regionCode;

	private String regionName;

	private String posObjectId;

	/**
	 * The setter keeps the caller's list, so later edits to that list also change this region's
	 * countries.
	 */
	private List<WsCurrencyCountryBean> countries;

	public String getRegionId() {
		return regionId;
	}

	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}

	public String getRegionCode() {
		return regionCode;
	}

	public void setRegionCode(String regionCode) {
		this.regionCode = regionCode;
	}

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	public String getPosObjectId() {
		return posObjectId;
	}

	public void setPosObjectId(String posObjectId) {
		this.posObjectId = posObjectId;
	}

	public List<WsCurrencyCountryBean> getCountries() {
		return countries;
	}

	public void setCountries(List<WsCurrencyCountryBean> countries) {
		this.countries = countries;
	}
}
