/*
 * Holds one operating country, keyed by company code, as five text fields set and read through
 * plain accessors. The currency is a single string here, not a WsCurrencyBean, so no currency
 * details come with it.
 */
package com.tt.ws.rest.facts.modal;

/**
 * An operating country (company) in the company list.
 */
public class OperatingCountryBean {

	private String companyCode;

	private String companyName;

	private String currency;

	/**
	 * Free text, with no set of allowed values enforced.
	 */
	private String status;

	private String lastModTime;

	public String getCompanyCode() {
		return companyCode;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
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
