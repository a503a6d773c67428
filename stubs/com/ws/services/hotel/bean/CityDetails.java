/* Stand-in for the supplier web-services library's CityDetails, one supplier city (outside code, not in this project). */
package com.ws.services.hotel.bean;

import java.io.Serializable;

public class CityDetails implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cityId;
	private String cityCode;
	private String cityName;
	private String countryId;
	private String countryName;
	private String regionName;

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

	public String getCountryId() {
		return countryId;
	}

	public void setCountryId(String countryId) {
		this.countryId = countryId;
	}

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}
}
