/* Stand-in for the customer portal's agency markup filter (outside code, not in this project). */
package com.tt.satguruportal.agent.model;

import java.io.Serializable;

public class AgencyMarkup implements Serializable {

	private static final long serialVersionUID = 1L;

	private int status;

	private int productRefId;

	private int agencyId;

	public void setStatus(int status) {
		this.status = status;
	}

	public void setProductRefId(int productRefId) {
		this.productRefId = productRefId;
	}

	public void setAgencyId(int agencyId) {
		this.agencyId = agencyId;
	}
}
