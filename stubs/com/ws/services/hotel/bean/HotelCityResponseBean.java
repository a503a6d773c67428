/* Stand-in for the supplier web-services library's HotelCityResponseBean, a supplier city list (outside code, not in this project). */
package com.ws.services.hotel.bean;

import java.io.Serializable;
import java.util.List;

public class HotelCityResponseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<CityDetails> cityDetailsList;

	public List<CityDetails> getCityDetailsList() {
		return cityDetailsList;
	}

	public void setCityDetailsList(List<CityDetails> cityDetailsList) {
		this.cityDetailsList = cityDetailsList;
	}
}
