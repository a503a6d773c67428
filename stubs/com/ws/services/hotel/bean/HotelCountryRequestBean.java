/* Stand-in for the supplier web-services library's HotelCountryRequestBean, a supplier country-list request (outside code, not in this project). */
package com.ws.services.hotel.bean;

import java.io.Serializable;

public class HotelCountryRequestBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String currencyCode;

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}
}
