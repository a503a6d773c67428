package com.tt.ws.rest.facts.modal;

/**
 * Response code and message that every list response of the REST services carries.
 */
public class CommonResponseBean {

	private String RESPONSECODE;

	private String RESPONSEMESSAGE;

	public String getRESPONSECODE() {
		return RESPONSECODE;
	}

	public void setRESPONSECODE(String RESPONSECODE) {
		this.RESPONSECODE = RESPONSECODE;
	}

	public String getRESPONSEMESSAGE() {
		return RESPONSEMESSAGE;
	}

	public void setRESPONSEMESSAGE(String RESPONSEMESSAGE) {
		this.RESPONSEMESSAGE = RESPONSEMESSAGE;
	}
}
