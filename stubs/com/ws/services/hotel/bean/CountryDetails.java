/* Stand-in for the supplier web-services library's CountryDetails, one supplier country (outside code, not in this project). */
package com.ws.services.hotel.bean;

import java.io.Serializable;
import java.util.List;

public class CountryDetails implements Serializable {

	private static final long serialVersionUID = 1L;

	private String countryCode;
	private String countryName;
	private List<CityDetails> cityDetailsList;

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

	public List<CityDetails> getCityDetailsList() {
		return cityDetailsList;
	}

	public void setCityDetailsList(List<CityDetails> cityDetailsList) {
		this.cityDetailsList = cityDetailsList;
	}
}
