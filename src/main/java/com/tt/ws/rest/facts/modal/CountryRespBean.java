/*
 * Response bean carrying a country list of any element type next to the fields inherited from
 * CommonResponseBean.
 */
package com.tt.ws.rest.facts.modal;

import java.util.List;

public class CountryRespBean extends CommonResponseBean {

	private List<?> country;

	public List<?> getCountry() {
		return country;
	}

	public void setCountry(List<?> country) {
		this.country = country;
	}

	public CountryRespBean() {
		super();
	}

}
