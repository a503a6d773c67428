/* Stand-in for the supplier web-services library's HotelBookingDetailsRespBean, a booking-details answer (outside code, not in this project). */
package com.ws.services.hotel.bean;

import java.io.Serializable;

public class HotelBookingDetailsRespBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String clientReference;
	private String errorCode;
	private String errorMsg;
	private HotelBean hotel;

	public String getClientReference() {
		return clientReference;
	}

	public void setClientReference(String clientReference) {
		this.clientReference = clientReference;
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

	public HotelBean getHotel() {
		return hotel;
	}

	public void setHotel(HotelBean hotel) {
		this.hotel = hotel;
	}
}
