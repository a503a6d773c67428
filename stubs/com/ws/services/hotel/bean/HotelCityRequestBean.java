/* Stand-in for the supplier web-services library's HotelCityRequestBean, a supplier city-list request (outside code, not in this project). */
package com.ws.services.hotel.bean;

import java.io.Serializable;

public class HotelCityRequestBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String countryCode;
	private String currencyCode;

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}
}
