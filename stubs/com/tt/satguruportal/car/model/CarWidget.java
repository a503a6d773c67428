/* Stand-in for the customer portal's car search widget (outside code, not in this project). */
package com.tt.satguruportal.car.model;

import com.tt.satguruportal.hotel.model.GuestDetails;

import java.io.Serializable;

public class CarWidget implements Serializable {

	private static final long serialVersionUID = 1L;

	private String pickUpLocId;

	private String pickUpLocName;

	private String pickUpCityName;

	private String pickUpCountryName;

	private String pickUpDate;

	private String pickUpTime;

	private String dropOffLocId;

	private String dropOffLocName;

	private String dropOffDate;

	private String dropOffTime;

	private String driverAge;

	private String passengerType;

	private GuestDetails guestDetails;

	public void setPickUpLocId(String pickUpLocId) {
		this.pickUpLocId = pickUpLocId;
	}

	public void setPickUpLocName(String pickUpLocName) {
		this.pickUpLocName = pickUpLocName;
	}

	public void setPickUpCityName(String pickUpCityName) {
		this.pickUpCityName = pickUpCityName;
	}

	public void setPickUpCountryName(String pickUpCountryName) {
		this.pickUpCountryName = pickUpCountryName;
	}

	public String getPickUpDate() {
		return pickUpDate;
	}

	public void setPickUpDate(String pickUpDate) {
		this.pickUpDate = pickUpDate;
	}

	public String getPickUpTime() {
		return pickUpTime;
	}

	public void setPickUpTime(String pickUpTime) {
		this.pickUpTime = pickUpTime;
	}

	public void setDropOffLocId(String dropOffLocId) {
		this.dropOffLocId = dropOffLocId;
	}

	public void setDropOffLocName(String dropOffLocName) {
		this.dropOffLocName = dropOffLocName;
	}

	public String getDropOffDate() {
		return dropOffDate;
	}

	public void setDropOffDate(String dropOffDate) {
		this.dropOffDate = dropOffDate;
	}

	public String getDropOffTime() {
		return dropOffTime;
	}

	public void setDropOffTime(String dropOffTime) {
		this.dropOffTime = dropOffTime;
	}

	public void setDriverAge(String driverAge) {
		this.driverAge = driverAge;
	}

	public void setPassengerType(String passengerType) {
		this.passengerType = passengerType;
	}

	public void setGuestDetails(GuestDetails guestDetails) {
		this.guestDetails = guestDetails;
	}
}
