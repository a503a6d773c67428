/* Stand-in for the supplier web-services library's HotelCancelConfirmResponseBean, a hotel cancellation-confirm answer (outside code, not in this project). */
package com.ws.services.hotel.bean;

import java.io.Serializable;

public class HotelCancelConfirmResponseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String bookingId;
	private String errorCode;
	private String errorMsg;
	private String cancelReqStatus;
	private String refundAmount;
	private String cancellationCharges;

	public String getBookingId() {
		return bookingId;
	}

	public void setBookingId(String bookingId) {
		this.bookingId = bookingId;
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

	public String getCancelReqStatus() {
		return cancelReqStatus;
	}

	public void setCancelReqStatus(String cancelReqStatus) {
		this.cancelReqStatus = cancelReqStatus;
	}

	public String getRefundAmount() {
		return refundAmount;
	}

	public void setRefundAmount(String refundAmount) {
		this.refundAmount = refundAmount;
	}

	public String getCancellationCharges() {
		return cancellationCharges;
	}

	public void setCancellationCharges(String cancellationCharges) {
		this.cancellationCharges = cancellationCharges;
	}
}
