/*
 * Holds one contact person of a branch or agency as four text fields. It is the element type of
 * BranchDetailsBean's contact list. The setters store values as given and do not check the email
 * or phone format.
 */
package com.tt.ws.rest.facts.modal;

/**
 * A contact person of a branch or agency.
 */
public class BranchContactBean {

	private String name;

	private String emailId;

	private String phone;

	private String designation;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEmailId() {
		return emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getDesignation() {
		return designation;
	}

	public void setDesignation(String designation) {
		this.designation = designation;
	}
}
