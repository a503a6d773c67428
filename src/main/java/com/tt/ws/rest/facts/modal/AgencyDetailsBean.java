/*
 * Extends the branch details with agency identity, IATA and PNR flags, invoicing and contract
 * terms, and a list of bank accounts. One object therefore carries both the inherited branch
 * fields and the agency fields. All values are stored as given by plain setters. The flags and
 * dates are text rather than booleans or date types, and nothing here parses them.
 */
package com.tt.ws.rest.facts.modal;

import java.util.List;

/**
 * The details of an agency: the branch details plus IATA, contract, invoicing and bank accounts.
 */
public class AgencyDetailsBean extends BranchDetailsBean {

	private String agencyCode;

	private String agencyName;

	/**
	 * The flag is a string, so any text is accepted and nothing checks its value.
	 */
	private String isIataAgency;

	private String iataNo;

	private String isImportPnr;

	private String invoiceFrequency;

	private String contractStartDate;

	private String contractExpiryDate;

	/**
	 * setBANKACCOUNTS keeps the caller's list itself, so later changes to that list show through
	 * getBANKACCOUNTS. The field is null until set.
	 */
	private List<AgencyBankAccBean> BANKACCOUNTS;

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

	public String getIsIataAgency() {
		return isIataAgency;
	}

	public void setIsIataAgency(String isIataAgency) {
		this.isIataAgency = isIataAgency;
	}

	public String getIataNo() {
		return iataNo;
	}

	public void setIataNo(String iataNo) {
		this.iataNo = iataNo;
	}

	public String getIsImportPnr() {
		return isImportPnr;
	}

	public void setIsImportPnr(String isImportPnr) {
		this.isImportPnr = isImportPnr;
	}

	public String getInvoiceFrequency() {
		return invoiceFrequency;
	}

	public void setInvoiceFrequency(String invoiceFrequency) {
		this.invoiceFrequency = invoiceFrequency;
	}

	public String getContractStartDate() {
		return contractStartDate;
	}

	public void setContractStartDate(String contractStartDate) {
		this.contractStartDate = contractStartDate;
	}

	public String getContractExpiryDate() {
		return contractExpiryDate;
	}

	public void setContractExpiryDate(String contractExpiryDate) {
		this.contractExpiryDate = contractExpiryDate;
	}

	public List<AgencyBankAccBean> getBANKACCOUNTS() {
		return BANKACCOUNTS;
	}

	public void setBANKACCOUNTS(List<AgencyBankAccBean> BANKACCOUNTS) {
		this.BANKACCOUNTS = BANKACCOUNTS;
	}
}
