/*
 * Holds one agency row of the agency list as six text fields. Each field is null until its setter
 * runs and passes through plain getters and setters with no checking or conversion.
 */
package com.tt.ws.rest.facts.modal;

/**
 * An agency in the agency list; status is Active or InActive.
 */
public class AgencyBean {

	private String agencyCode;

	private String agencyName;

	private String branchCode;

	private String branchName;

	/**
	 * Kept as free text. The setter does not limit it to Active or InActive, so code that compares
	 * it must also handle other values and null.
	 */
	private String status;

	private String lastModTime;

	public String getAgencyCode() {
		return agencyCode;
	}

	public void setAgencyCode(String agencyCode) {
		this.agencyCode = agencyCode;
	}

	public String getAgencyName() {
		return agencyName;
	}

	public void setAgencyName(String agencyName) {
		this.agencyName = agencyName;
	}

	public String getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getLastModTime() {
		return lastModTime;
	}

	public void setLastModTime(String lastModTime) {
		this.lastModTime = lastModTime;
	}
}
