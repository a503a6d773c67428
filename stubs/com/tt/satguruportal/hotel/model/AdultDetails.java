/* Stand-in for the customer portal's adult guest details (outside code, not in this project). */
package com.tt.satguruportal.hotel.model;

import java.io.Serializable;

public class AdultDetails implements Serializable {

	private static final long serialVersionUID = 1L;

	private String adultTitle;

	private String adultFirstName;

	private String adultLastName;

	private String adultDateOfBirth;

	private String adultEmail;

	private String adultAge;

	private String adultMobile;

	public void setAdultTitle(String adultTitle) {
		this.adultTitle = adultTitle;
	}

	public void setAdultFirstName(String adultFirstName) {
		this.adultFirstName = adultFirstName;
	}

	public void setAdultLastName(String adultLastName) {
		this.adultLastName = adultLastName;
	}

	public void setAdultDateOfBirth(String adultDateOfBirth) {
		this.adultDateOfBirth = adultDateOfBirth;
	}

	public void setAdultEmail(String adultEmail) {
		this.adultEmail = adultEmail;
	}

	public void setAdultAge(String adultAge) {
		this.adultAge = adultAge;
	}

	public void setAdultMobile(String adultMobile) {
		this.adultMobile = adultMobile;
	}
}
