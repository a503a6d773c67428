/*
 * Holds a city's id, code, name and parent country id, all as strings, for a country's
 * destination-city list.
 */
package com.tt.ts.common.modal;

import java.io.Serializable;

/** A destination city of a country in the JSON tree. */
public class CityJsonBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Kept as a String like the other ids in these JSON beans, so whoever fills it must convert a
	 * numeric key to text.
	 */
	private String cityId;

	private String code;

	private String name;

	private String countryId;

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCountryId() {
		return countryId;
	}

	public void setCountryId(String countryId) {
		this.countryId = countryId;
	}
}
