/* Stand-in for the supplier web-services library's HotelCancelResponseBean, a hotel cancellation answer (outside code, not in this project). */
package com.ws.services.hotel.bean;

import java.io.Serializable;
import java.util.List;

public class HotelCancelResponseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean success;
	private String errorMsg;
	private String status;
	private String cancellationNumber;
	private String cancellationReference;
	private String clientReference;
	private String bookingCancelCost;
	private String tourCancellationChargeAmount;
	private String tranId;
	private String externalBookingReference;
	private String bookingCodeState;
	private HotelBookingBean hotelBookingBean;
	private List<HotelChargeConditionBean> hotelChargeConditionBean;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCancellationNumber() {
		return cancellationNumber;
	}

	public void setCancellationNumber(String cancellationNumber) {
		this.cancellationNumber = cancellationNumber;
	}

	public String getCancellationReference() {
		return cancellationReference;
	}

	public void setCancellationReference(String cancellationReference) {
		this.cancellationReference = cancellationReference;
	}

	public String getClientReference() {
		return clientReference;
	}

	public void setClientReference(String clientReference) {
		this.clientReference = clientReference;
	}

	public String getBookingCancelCost() {
		return bookingCancelCost;
	}

	public void setBookingCancelCost(String bookingCancelCost) {
		this.bookingCancelCost = bookingCancelCost;
	}

	public String getTourCancellationChargeAmount() {
		return tourCancellationChargeAmount;
	}

	public void setTourCancellationChargeAmount(String tourCancellationChargeAmount) {
		this.tourCancellationChargeAmount = tourCancellationChargeAmount;
	}

	public String getTranId() {
		return tranId;
	}

	public void setTranId(String tranId) {
		this.tranId = tranId;
	}

	public String getExternalBookingReference() {
		return externalBookingReference;
	}

	public void setExternalBookingReference(String externalBookingReference) {
		this.externalBookingReference = externalBookingReference;
	}

	public String getBookingCodeState() {
		return bookingCodeState;
	}

	public void setBookingCodeState(String bookingCodeState) {
		this.bookingCodeState = bookingCodeState;
	}

	public HotelBookingBean getHotelBookingBean() {
		return hotelBookingBean;
	}

	public void setHotelBookingBean(HotelBookingBean hotelBookingBean) {
		this.hotelBookingBean = hotelBookingBean;
	}

	public List<HotelChargeConditionBean> getHotelChargeConditionBean() {
		return hotelChargeConditionBean;
	}

	public void setHotelChargeConditionBean(List<HotelChargeConditionBean> hotelChargeConditionBean) {
		this.hotelChargeConditionBean = hotelChargeConditionBean;
	}
}
