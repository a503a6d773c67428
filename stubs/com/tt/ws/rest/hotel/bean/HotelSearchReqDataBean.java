/* Stand-in for the supplier REST module's HotelSearchReqDataBean, a static hotel search request (outside code, not in this project). */
package com.tt.ws.rest.hotel.bean;

import java.io.Serializable;

public class HotelSearchReqDataBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cityName;
	private String countryName;
	private String hotelName;
	private String pageNumber;
	private Double latitude;
	private Double longitude;
	private Double geoDistance;

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public String getHotelName() {
		return hotelName;
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}

	public String getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(String pageNumber) {
		this.pageNumber = pageNumber;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public Double getGeoDistance() {
		return geoDistance;
	}

	public void setGeoDistance(Double geoDistance) {
		this.geoDistance = geoDistance;
	}
}
