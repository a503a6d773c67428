/*
 * Standalone result holder for a web-service call: a response code and message as strings, an
 * error flag and two string object ids. Unlike the sibling response beans, it does not extend
 * CommonResponseBean.
 */
package com.tt.ws.rest.facts.modal;

public class WSResponseBean {
	private String	RESPONSECODE;
	private String	RESPONSEMESSAGE;
        /**
         * A Boolean wrapper, so an unset flag reads as null, not false; callers that unbox it
         * without a check can throw.
         */
        private Boolean isError;
        private String factObjectId;
        private String posObjectId;

    public Boolean getIsError() {
        return isError;
    }

    public void setIsError(Boolean isError) {
        this.isError = isError;
    }

    public String getFactObjectId() {
        return factObjectId;
    }

    public void setFactObjectId(String factObjectId) {
        this.factObjectId = factObjectId;
    }

    public String getPosObjectId() {
        return posObjectId;
    }

    public void setPosObjectId(String posObjectId) {
        this.posObjectId = posObjectId;
    }
        
        /**
         * These accessors keep the upper-case spelling, and under JavaBeans naming the property
         * names stay RESPONSECODE and RESPONSEMESSAGE rather than camel case.
         */
        public String getRESPONSECODE() {
		return RESPONSECODE;
	}
	public void setRESPONSECODE(String rESPONSECODE) {
		RESPONSECODE = rESPONSECODE;
	}
	public String getRESPONSEMESSAGE() {
		return RESPONSEMESSAGE;
	}
	public void setRESPONSEMESSAGE(String rESPONSEMESSAGE) {
		RESPONSEMESSAGE = rESPONSEMESSAGE;
	}

}
