/*
 * Response bean that carries an agencies list of any element type alongside the fields inherited
 * from CommonResponseBean.
 */
package com.tt.ws.rest.facts.modal;

import java.util.List;

public class AgencyResponseBean extends CommonResponseBean {

	private List<?> agencies;

	public List<?> getAgencies() {
		return agencies;
	}

	public void setAgencies(List<?> agencies) {
		this.agencies = agencies;
	}

	
}
