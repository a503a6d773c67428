/*
 * Holds one branch row of the branch list as seven text fields, each null until its setter runs.
 * BranchDetailsBean extends it, and AgencyDetailsBean extends that in turn, adding address, amount
 * and list data.
 */
package com.tt.ws.rest.facts.modal;

/**
 * A branch in the branch list; status is Active or InActive.
 */
public class BranchBean {

	private String branchCode;

	private String branchName;

	private String parentCompanyCode;

	private String parentCompanyName;

	/**
	 * Plain text, with no check against Active or InActive. It is null until set.
	 */
	private String status;

	private String lastModTime;

	/**
	 * Kept as text and copied as given. Nothing here parses it.
	 */
	private String posObjectId;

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

	public String getParentCompanyCode() {
		return parentCompanyCode;
	}

	public void setParentCompanyCode(String parentCompanyCode) {
		this.parentCompanyCode = parentCompanyCode;
	}

	public String getParentCompanyName() {
		return parentCompanyName;
	}

	public void setParentCompanyName(String parentCompanyName) {
		this.parentCompanyName = parentCompanyName;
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

	public String getPosObjectId() {
		return posObjectId;
	}

	public void setPosObjectId(String posObjectId) {
		this.posObjectId = posObjectId;
	}
}
