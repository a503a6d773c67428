/*
 * Holds one agency bank account as three text fields. Each field is null until set and is read and
 * written only through plain getters and setters that do no checking.
 */
package com.tt.ws.rest.facts.modal;

/**
 * A bank account of an agency.
 */
public class AgencyBankAccBean {

	private String accountNo;

	private String accountType;

	private String bankName;

	public String getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
}
