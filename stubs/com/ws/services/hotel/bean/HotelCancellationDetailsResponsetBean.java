/* Stand-in for the supplier web-services library's HotelCancellationDetailsResponsetBean, a cancellation-details answer (outside code, not in this project). */
package com.ws.services.hotel.bean;

import java.io.Serializable;
import java.util.List;

public class HotelCancellationDetailsResponsetBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String errorCode;
	private String errorMsg;
	private List<CancellationChargesDetailsBean> cancellationChargesDetailsList;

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

	public List<CancellationChargesDetailsBean> getCancellationChargesDetailsList() {
		return cancellationChargesDetailsList;
	}

	public void setCancellationChargesDetailsList(List<CancellationChargesDetailsBean> cancellationChargesDetailsList) {
		this.cancellationChargesDetailsList = cancellationChargesDetailsList;
	}
}
