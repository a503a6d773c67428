/* Stand-in for the supplier web-services library's Passenger, a passenger of a PNR (outside code, not in this project). */
package com.ws.services.flight.bean.booking;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class Passenger implements Serializable {

	private static final long serialVersionUID = 1L;

	private String paxId;
	private String type;
	private String title;
	private String firstName;
	private String middleName;
	private String lastName;
	private String gender;
	private String dob;
	private String email;
	private String contactNumber;
	private String nationality;
	private String passportNumber;
	private String passportDateOfExpiry;
	private String companyId;
	private String assignedTo;
	private Map<String, String> frequentFlyerNumberMap;
	private List<SpecialServiceOption> specialServiceOption;

	public String getPaxId() {
		return paxId;
	}

	public void setPaxId(String paxId) {
		this.paxId = paxId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getMiddleName() {
		return middleName;
	}

	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getDob() {
		return dob;
	}

	public void setDob(String dob) {
		this.dob = dob;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getContactNumber() {
		return contactNumber;
	}

	public void setContactNumber(String contactNumber) {
		this.contactNumber = contactNumber;
	}

	public String getNationality() {
		return nationality;
	}

	public void setNationality(String nationality) {
		this.nationality = nationality;
	}

	public String getPassportNumber() {
		return passportNumber;
	}

	public void setPassportNumber(String passportNumber) {
		this.passportNumber = passportNumber;
	}

	public String getPassportDateOfExpiry() {
		return passportDateOfExpiry;
	}

	public void setPassportDateOfExpiry(String passportDateOfExpiry) {
		this.passportDateOfExpiry = passportDateOfExpiry;
	}

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public String getAssignedTo() {
		return assignedTo;
	}

	public void setAssignedTo(String assignedTo) {
		this.assignedTo = assignedTo;
	}

	public Map<String, String> getFrequentFlyerNumberMap() {
		return frequentFlyerNumberMap;
	}

	public void setFrequentFlyerNumberMap(Map<String, String> frequentFlyerNumberMap) {
		this.frequentFlyerNumberMap = frequentFlyerNumberMap;
	}

	public List<SpecialServiceOption> getSpecialServiceOption() {
		return specialServiceOption;
	}

	public void setSpecialServiceOption(List<SpecialServiceOption> specialServiceOption) {
		this.specialServiceOption = specialServiceOption;
	}
}
