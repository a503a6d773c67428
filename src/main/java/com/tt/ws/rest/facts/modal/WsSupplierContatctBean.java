/*
 * Holds one supplier contact as a name, an email and a phone number, all text stored unchecked. It
 * is the element type of WsSupplierBean's contact list.
 */
package com.tt.ws.rest.facts.modal;

/**
 * A contact person of a supplier.
 */
public class WsSupplierContatctBean {

	private String name;

	private String emailId;

	private String phoneNo;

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

	public String getPhoneNo() {
		return phoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}
}
