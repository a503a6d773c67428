/*
 * Plain serializable holder for one rental car pick-up location, carrying country, city, location
 * name, type and id as text through getters and setters, with no checks of its own.
 */
package com.tt.nc.adminRentalCars.model;

import java.io.Serializable;

/**
 * Rental car pick-up location read from a supplier, inserted into TT_CARBOOKING_LOCATIONS.
 */
public class CarbookingLocationModelAdmin implements Serializable {

	private static final long serialVersionUID = 1L;

	private String countryName;

	private String cityName;

	private String locName;

	private String locType;

	/**
	 * Kept as text, so a supplier's location id is stored exactly as given, leading zeros
	 * included.
	 */
	private String locId;

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getLocName() {
		return locName;
	}

	public void setLocName(String locName) {
		this.locName = locName;
	}

	public String getLocType() {
		return locType;
	}

	public void setLocType(String locType) {
		this.locType = locType;
	}

	public String getLocId() {
		return locId;
	}

	public void setLocId(String locId) {
		this.locId = locId;
	}
}
