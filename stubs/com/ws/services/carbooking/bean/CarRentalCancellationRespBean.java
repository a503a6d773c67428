/* Stand-in for the supplier web-services library's CarRentalCancellationRespBean, a car cancellation-fee answer (outside code, not in this project). */
package com.ws.services.carbooking.bean;

import java.io.Serializable;

public class CarRentalCancellationRespBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String totalAmount;
	private String refundAmount;
	private String errorMsg;

	public String getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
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
