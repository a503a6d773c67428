/*
 * Holds one currency of the master list as an id, a code, a name and an identifier text, with the
 * countries that use it as a list of WsCurrencyCountryBean. It is the element type of
 * CurrencyRespBean's list.
 */
package com.tt.ws.rest.facts.modal;

import java.util.List;

/**
 * A currency in the currency master list, with the countries using it.
 */
public class WsCurrencyBean {

	private String currencyId;

	private String currencyCode;

	private String currencyName;

	private String posObjectId;

	/**
	 * Stored by reference and null until set, so readers must handle null as well as an empty
	 * list.
	 */
	private List<WsCurrencyCountryBean> countries;

	public String getCurrencyId() {
		return currencyId;
	}

	public void setCurrencyId(String currencyId) {
		this.currencyId = currencyId;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public String getCurrencyName() {
		return currencyName;
	}

	public void setCurrencyName(String currencyName) {
		this.currencyName = currencyName;
	}

	public String getPosObjectId() {
		return posObjectId;
	}

	public void setPosObjectId(String posObjectId) {
		this.posObjectId = posObjectId;
	}

	public List<WsCurrencyCountryBean> getCountries() {
		return countries;
	}

	public void setCountries(List<WsCurrencyCountryBean> countries) {
		this.countries = countries;
	}
}
