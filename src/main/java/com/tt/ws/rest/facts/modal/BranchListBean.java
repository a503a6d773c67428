/*
 * Holds one branch entry under an operating country as five text fields. Country and city are
 * single strings here, not the code and name pairs used in BranchDetailsBean. Values are stored as
 * given and are null until set.
 */
package com.tt.ws.rest.facts.modal;

/**
 * A branch under an operating country, with its city and country names.
 */
public class BranchListBean {

	private String groupId;

	private String branchName;

	private String branchCode;

	private String country;

	private String city;

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public String getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}
}
