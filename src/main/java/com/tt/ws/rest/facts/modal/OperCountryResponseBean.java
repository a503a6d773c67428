/*
 * Response bean carrying a companies list of any element type beside the fields inherited from
 * CommonResponseBean.
 */
package com.tt.ws.rest.facts.modal;

import java.util.List;

public class OperCountryResponseBean extends CommonResponseBean {

	private List<?> companies;

	public OperCountryResponseBean() {
		super();
	}

	public List<?> getCompanies() {
		return companies;
	}

	public void setCompanies(List<?> companies) {
		this.companies = companies;
	}

}
