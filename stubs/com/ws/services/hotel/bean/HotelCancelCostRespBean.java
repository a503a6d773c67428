/* Stand-in for the supplier web-services library's HotelCancelCostRespBean, a cancellation-cost answer (outside code, not in this project). */
package com.ws.services.hotel.bean;

import java.io.Serializable;

public class HotelCancelCostRespBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String tourCancellationChargeAmount;
	private String errorCode;
	private String errorMsg;

	public String getTourCancellationChargeAmount() {
		return tourCancellationChargeAmount;
	}

	public void setTourCancellationChargeAmount(String tourCancellationChargeAmount) {
		this.tourCancellationChargeAmount = tourCancellationChargeAmount;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
}
