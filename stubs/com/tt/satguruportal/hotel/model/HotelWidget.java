/* Stand-in for the customer portal's hotel search widget (outside code, not in this project). */
package com.tt.satguruportal.hotel.model;

import java.io.Serializable;
import java.util.List;

public class HotelWidget implements Serializable {

	private static final long serialVersionUID = 1L;

	private String checkInDate;

	private String checkOutDate;

	private int noOfDays;

	private String cityName;

	private String countryName;

	private String nationality;

	private String nationalityCode;

	private String residence;

	private String residenceCode;

	private Integer noOfAdults;

	private Integer noOfChilds;

	private Integer noOfRooms;

	private List<HotelWidgetElement> hotelWidgetElement;

	private String travelFor;

	private String userAgent;

	public String getCheckInDate() {
		return checkInDate;
	}

	public void setCheckInDate(String checkInDate) {
		this.checkInDate = checkInDate;
	}

	public String getCheckOutDate() {
		return checkOutDate;
	}

	public void setCheckOutDate(String checkOutDate) {
		this.checkOutDate = checkOutDate;
	}

	public int getNoOfDays() {
		return noOfDays;
	}

	public void setNoOfDays(int noOfDays) {
		this.noOfDays = noOfDays;
	}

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

	public void setNationality(String nationality) {
		this.nationality = nationality;
	}

	public String getNationalityCode() {
		return nationalityCode;
	}

	public void setNationalityCode(String nationalityCode) {
		this.nationalityCode = nationalityCode;
	}

	public void setResidence(String residence) {
		this.residence = residence;
	}

	public String getResidenceCode() {
		return residenceCode;
	}

	public void setResidenceCode(String residenceCode) {
		this.residenceCode = residenceCode;
	}

	public Integer getNoOfAdults() {
		return noOfAdults;
	}

	public void setNoOfAdults(Integer noOfAdults) {
		this.noOfAdults = noOfAdults;
	}

	public Integer getNoOfChilds() {
		return noOfChilds;
	}

	public void setNoOfChilds(Integer noOfChilds) {
		this.noOfChilds = noOfChilds;
	}

	public Integer getNoOfRooms() {
		return noOfRooms;
	}

	public void setNoOfRooms(Integer noOfRooms) {
		this.noOfRooms = noOfRooms;
	}

	public List<HotelWidgetElement> getHotelWidgetElement() {
		return hotelWidgetElement;
	}

	public void setHotelWidgetElement(List<HotelWidgetElement> hotelWidgetElement) {
		this.hotelWidgetElement = hotelWidgetElement;
	}

	public void setTravelFor(String travelFor) {
		this.travelFor = travelFor;
	}

	public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}
}
