/* Stand-in for the supplier web-services library's HotelCountryResponseBean, a supplier country list (outside code, not in this project). */
package com.ws.services.hotel.bean;

import java.io.Serializable;
import java.util.List;

public class HotelCountryResponseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<CountryDetails> countryDetailsList;

	public List<CountryDetails> getCountryDetailsList() {
		return countryDetailsList;
	}

	public void setCountryDetailsList(List<CountryDetails> countryDetailsList) {
		this.countryDetailsList = countryDetailsList;
	}
}
