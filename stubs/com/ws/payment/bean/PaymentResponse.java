/* Stand-in for the supplier web-services library's PaymentResponse, a payment-gateway answer (outside code, not in this project). */
package com.ws.payment.bean;

import java.io.Serializable;
import java.util.List;

public class PaymentResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean success;
	private String transactionID;
	private String transactionStatus;
	private String result;
	private String resultExplanation;
	private String requestID;
	private String transactionToken;
	private List<PGResponse> pgResponseList;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getTransactionID() {
		return transactionID;
	}

	public void setTransactionID(String transactionID) {
		this.transactionID = transactionID;
	}

	public String getTransactionStatus() {
		return transactionStatus;
	}

	public void setTransactionStatus(String transactionStatus) {
		this.transactionStatus = transactionStatus;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getResultExplanation() {
		return resultExplanation;
	}

	public void setResultExplanation(String resultExplanation) {
		this.resultExplanation = resultExplanation;
	}

	public String getRequestID() {
		return requestID;
	}

	public void setRequestID(String requestID) {
		this.requestID = requestID;
	}

	public String getTransactionToken() {
		return transactionToken;
	}

	public void setTransactionToken(String transactionToken) {
		this.transactionToken = transactionToken;
	}

	public List<PGResponse> getPgResponseList() {
		return pgResponseList;
	}

	public void setPgResponseList(List<PGResponse> pgResponseList) {
		this.pgResponseList = pgResponseList;
	}
}
