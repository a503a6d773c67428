/*
 * Adds the currency list to the inherited response code and message. The setter keeps the given
 * list itself rather than a copy.
 */
package com.tt.ws.rest.facts.modal;

import java.util.List;

/**
 * Carries the currency list.
 */
public class CurrencyRespBean extends CommonResponseBean {

	private List<WsCurrencyBean> currency;

	public List<WsCurrencyBean> getCurrency() {
		return currency;
	}

	public void setCurrency(List<WsCurrencyBean> currency) {
		this.currency = currency;
	}
}
