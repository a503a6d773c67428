/*
 * Serves as the composite primary key of a currency-to-country link and pairs one country with one
 * currency. The join column names come from the overrides on CurrencyCountryMapping. An embedded
 * id class has to be Serializable.
 */
package com.tt.ts.currency.model;

import com.tt.ts.geolocations.model.CountryBean;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.ManyToOne;

@Embeddable
public class CurrencyCountryCompoundId implements Serializable {

	@ManyToOne
	private CountryBean countryBean;
	
	@ManyToOne
	private CurrencyBean currencyBean;
	
	public CountryBean getCountryBean() {
		return countryBean;
	}
	public void setCountryBean(CountryBean countryBean) {
		this.countryBean = countryBean;
	}
	public CurrencyBean getCurrencyBean() {
		return currencyBean;
	}
	public void setCurrencyBean(CurrencyBean currencyBean) {
		this.currencyBean = currencyBean;
	}
	
}
