/*
 * Holds one city of the city master list together with its state and country, each given as an id,
 * a code and a name, plus one more text identifier. That makes ten text fields in all. Every field
 * is null until its setter runs, and the accessors store and return values unchanged.
 */
package com.tt.ws.rest.facts.modal;

/**
 * A city in the city master list.
 */
public class WsCityBean {

	private String cityId;

	private String cityCode;

	private String cityName;

	/**
	 * These state and country fields repeat data that WsStateBean and WsCountryBean also carry.
	 * Nothing links them, so a city's copy can drift from the master entry if either side changes
	 * alone.
	 */
	private String stateId;

	private String stateCode;

	private String stateName;

	private String countryId;

	private String countryCode;

	private String countryName;

	private String posObjectId;

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getStateId() {
		return stateId;
	}

	public void setStateId(String stateId) {
		this.stateId = stateId;
	}

	public String getStateCode() {
		return stateCode;
	}

	public void setStateCode(String stateCode) {
		this.stateCode = stateCode;
	}

	public String getStateName() {
		return stateName;
	}

	public void setStateName(String stateName) {
		this.stateName = stateName;
	}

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
