/*
 * Adds a branch's address, phone, credit and target amounts, and six lists to the fields inherited
 * from BranchBean. AgencyDetailsBean extends it in turn. Every field is written and read only
 * through plain setters and getters, so the object carries no checks or derived values. The list
 * setters keep the caller's list object rather than a copy, and each list stays null until set.
 */
package com.tt.ws.rest.facts.modal;

import java.util.List;

/**
 * The details of a branch: address, limits, contacts, products, suppliers and PCCs.
 */
public class BranchDetailsBean extends BranchBean {

	private String address1;

	private String address2;

	/**
	 * City, state and country each come as a code field and a separate name field. Nothing keeps a
	 * code and its name consistent, so a caller that changes one must change the other too.
	 */
	private String cityCode;

	private String cityName;

	private String stateCode;

	private String stateName;

	private String countryCode;

	private String countryName;

	private String zipCode;

	private String phone;

	private String fax;

	/**
	 * A primitive double, so it reads 0.0 until set and can never be null. An unset limit cannot
	 * be told apart from a limit of zero.
	 */
	private double creditLimit;

	/**
	 * Also defaults to 0.0. Double arithmetic on amounts can show binary rounding; for example,
	 * 0.1 + 0.2 gives 0.30000000000000004.
	 */
	private double targetAmount;

	private List<BranchContactBean> CONTACTPERSONS;

	private List<BranchProductBean> PRODUCTS;

	private List<BranchSupplierBean> SUPPLIERS;

	/**
	 * SEARCHPCC and TICKETINGPCC both hold BranchSearchPccBean elements, which carry a code, a
	 * manager and a description. AIRLINESWISETICKETINGPCC uses BranchAirTkctPccBean, which holds
	 * only a code.
	 */
	private List<BranchSearchPccBean> SEARCHPCC;

	private List<BranchSearchPccBean> TICKETINGPCC;

	private List<BranchAirTkctPccBean> AIRLINESWISETICKETINGPCC;

	public String getAddress1() {
		return address1;
	}

	public void setAddress1(String address1) {
		this.address1 = address1;
	}

	public String getAddress2() {
		return address2;
	}

	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getStateCode() {
		return stateCode;
	}

	public void setStateCode(String stateCode) {
		this.stateCode = stateCode;
	}

	public String getStateName() {
		return stateName;
	}

	public void setStateName(String stateName) {
		this.stateName = stateName;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public double getCreditLimit() {
		return creditLimit;
	}

	public void setCreditLimit(double creditLimit) {
		this.creditLimit = creditLimit;
	}

	public double getTargetAmount() {
		return targetAmount;
	}

	public void setTargetAmount(double targetAmount) {
		this.targetAmount = targetAmount;
	}

	public List<BranchContactBean> getCONTACTPERSONS() {
		return CONTACTPERSONS;
	}

	public void setCONTACTPERSONS(List<BranchContactBean> CONTACTPERSONS) {
		this.CONTACTPERSONS = CONTACTPERSONS;
	}

	public List<BranchProductBean> getPRODUCTS() {
		return PRODUCTS;
	}

	public void setPRODUCTS(List<BranchProductBean> PRODUCTS) {
		this.PRODUCTS = PRODUCTS;
	}

	public List<BranchSupplierBean> getSUPPLIERS() {
		return SUPPLIERS;
	}

	public void setSUPPLIERS(List<BranchSupplierBean> SUPPLIERS) {
		this.SUPPLIERS = SUPPLIERS;
	}

	public List<BranchSearchPccBean> getSEARCHPCC() {
		return SEARCHPCC;
	}

	public void setSEARCHPCC(List<BranchSearchPccBean> SEARCHPCC) {
		this.SEARCHPCC = SEARCHPCC;
	}

	public List<BranchSearchPccBean> getTICKETINGPCC() {
		return TICKETINGPCC;
	}

	public void setTICKETINGPCC(List<BranchSearchPccBean> TICKETINGPCC) {
		this.TICKETINGPCC = TICKETINGPCC;
	}

	public List<BranchAirTkctPccBean> getAIRLINESWISETICKETINGPCC() {
		return AIRLINESWISETICKETINGPCC;
	}

	public void setAIRLINESWISETICKETINGPCC(List<BranchAirTkctPccBean> AIRLINESWISETICKETINGPCC) {
		this.AIRLINESWISETICKETINGPCC = AIRLINESWISETICKETINGPCC;
	}
}
