/*
 * Response bean that adds an agency list of unspecified element type to the fields inherited from
 * CommonResponseBean.
 */
package com.tt.ws.rest.facts.modal;

import java.util.List;

public class AgencyDtlRespBean extends CommonResponseBean {

	private List<?> agency;

	public List<?> getAgency() {
		return agency;
	}

	public void setAgency(List<?> agency) {
		this.agency = agency;
	}

	

}
