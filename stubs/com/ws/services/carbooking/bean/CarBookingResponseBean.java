/* Stand-in for the supplier web-services library's CarBookingResponseBean, a car cancellation answer (outside code, not in this project). */
package com.ws.services.carbooking.bean;

import java.io.Serializable;

public class CarBookingResponseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cancStatus;
	private String refundAmount;
	private String errorMsg;

	public String getCancStatus() {
		return cancStatus;
	}

	public void setCancStatus(String cancStatus) {
		this.cancStatus = cancStatus;
	}

	public String getRefundAmount() {
		return refundAmount;
	}

	public void setRefundAmount(String refundAmount) {
		this.refundAmount = refundAmount;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
}
