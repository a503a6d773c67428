/*
 * Holds the full details of one supplier: identity and type, postal and email contact, bank and
 * settlement terms, and three lists for contact persons, commissions and products. Every value
 * goes in and out through plain setters and getters with no validation, parsing or derived state.
 * Dates, periods and the type are free text. The three lists are kept by reference and are null
 * until set.
 */
package com.tt.ws.rest.facts.modal;

import java.util.List;

/**
 * The details of a supplier: address, settlement, contacts, commissions and products.
 */
public class WsSupplierBean {

	private String supplierName;

	/**
	 * Free text; the class does not limit it to GDS or LCC.
	 */
	private String supplierType;

	private String address;

	private String emailId;

	private String pincode;

	/**
	 * City and country are single strings here, unlike the code and name pairs in WsCityBean.
	 */
	private String city;

	private String country;

	private String posObjectId;

	private String accountType;

	private String bankAccountNo;

	private String bankName;

	private String currency;

	/**
	 * Kept as text, so no unit or number format is enforced. A caller that computes with it must
	 * parse it and handle a parse failure.
	 */
	private String settlementPeriod;

	/**
	 * A string, not a date type. Nothing checks its format or compares it with the current day.
	 */
	private String agrementExpiryDate;

	private String paymentMode;

	private String remarks;

	/**
	 * The elements are WsSupplierContatctBean, which holds a name, an email and a phone number
	 * but, unlike BranchContactBean, no designation.
	 */
	private List<WsSupplierContatctBean> SUPPLIERCONTATCTPERSONS;

	private List<WsSupplierCommission> SUPPLIERCOMMISSION;

	/**
	 * Reuses BranchProductBean as the element type, so a supplier's products carry the same name
	 * and type pair as a branch's products.
	 */
	private List<BranchProductBean> PRODUCTS;

	public String getSupplierName() {
		return supplierName;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	public String getSupplierType() {
		return supplierType;
	}

	public void setSupplierType(String supplierType) {
		this.supplierType = supplierType;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getEmailId() {
		return emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	public String getPincode() {
		return pincode;
	}

	public void setPincode(String pincode) {
		this.pincode = pincode;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getPosObjectId() {
		return posObjectId;
	}

	public void setPosObjectId(String posObjectId) {
		this.posObjectId = posObjectId;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public String getBankAccountNo() {
		return bankAccountNo;
	}

	public void setBankAccountNo(String bankAccountNo) {
		this.bankAccountNo = bankAccountNo;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getSettlementPeriod() {
		return settlementPeriod;
	}

	public void setSettlementPeriod(String settlementPeriod) {
		this.settlementPeriod = settlementPeriod;
	}

	public String getAgrementExpiryDate() {
		return agrementExpiryDate;
	}

	public void setAgrementExpiryDate(String agrementExpiryDate) {
		this.agrementExpiryDate = agrementExpiryDate;
	}

	public String getPaymentMode() {
		return paymentMode;
	}

	public void setPaymentMode(String paymentMode) {
		this.paymentMode = paymentMode;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public List<WsSupplierContatctBean> getSUPPLIERCONTATCTPERSONS() {
		return SUPPLIERCONTATCTPERSONS;
	}

	public void setSUPPLIERCONTATCTPERSONS(List<WsSupplierContatctBean> SUPPLIERCONTATCTPERSONS) {
		this.SUPPLIERCONTATCTPERSONS = SUPPLIERCONTATCTPERSONS;
	}

	public List<WsSupplierCommission> getSUPPLIERCOMMISSION() {
		return SUPPLIERCOMMISSION;
	}

	public void setSUPPLIERCOMMISSION(List<WsSupplierCommission> SUPPLIERCOMMISSION) {
		this.SUPPLIERCOMMISSION = SUPPLIERCOMMISSION;
	}

	public List<BranchProductBean> getPRODUCTS() {
		return PRODUCTS;
	}

	public void setPRODUCTS(List<BranchProductBean> PRODUCTS) {
		this.PRODUCTS = PRODUCTS;
	}
}
