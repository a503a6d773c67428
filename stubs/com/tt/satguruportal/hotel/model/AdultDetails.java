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

	public String getAdultTitle() {
		return adultTitle;
	}

	public void setAdultTitle(String adultTitle) {
		this.adultTitle = adultTitle;
	}

	public String getAdultFirstName() {
		return adultFirstName;
	}

	public void setAdultFirstName(String adultFirstName) {
		this.adultFirstName = adultFirstName;
	}

	public String getAdultLastName() {
		return adultLastName;
	}

	public void setAdultLastName(String adultLastName) {
		this.adultLastName = adultLastName;
	}

	public String getAdultDateOfBirth() {
		return adultDateOfBirth;
	}

	public void setAdultDateOfBirth(String adultDateOfBirth) {
		this.adultDateOfBirth = adultDateOfBirth;
	}

	public String getAdultEmail() {
		return adultEmail;
	}

	public void setAdultEmail(String adultEmail) {
		this.adultEmail = adultEmail;
	}

	public String getAdultAge() {
		return adultAge;
	}

	public void setAdultAge(String adultAge) {
		this.adultAge = adultAge;
	}

	public String getAdultMobile() {
		return adultMobile;
	}

	public void setAdultMobile(String adultMobile) {
		this.adultMobile = adultMobile;
	}
}
