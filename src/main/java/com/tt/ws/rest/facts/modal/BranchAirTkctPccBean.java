package com.tt.ws.rest.facts.modal;

/**
 * An airline-wise ticketing PCC of a branch or agency.
 */
public class BranchAirTkctPccBean {

	private String pccCode;

	public String getPccCode() {
		return pccCode;
	}

	public void setPccCode(String pccCode) {
		this.pccCode = pccCode;
	}
}
