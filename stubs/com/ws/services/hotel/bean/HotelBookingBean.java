/* Stand-in for the supplier web-services library's HotelBookingBean, a supplier's booking record (outside code, not in this project). */
package com.ws.services.hotel.bean;

import java.io.Serializable;

public class HotelBookingBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String productBookingConfirmationNo;
	private String bookingNettAmt;
	private String bookingStatusName;
	private String bookingStatusCode;

	public String getProductBookingConfirmationNo() {
		return productBookingConfirmationNo;
	}

	public void setProductBookingConfirmationNo(String productBookingConfirmationNo) {
		this.productBookingConfirmationNo = productBookingConfirmationNo;
	}

	public String getBookingNettAmt() {
		return bookingNettAmt;
	}

	public void setBookingNettAmt(String bookingNettAmt) {
		this.bookingNettAmt = bookingNettAmt;
	}

	public String getBookingStatusName() {
		return bookingStatusName;
	}

	public void setBookingStatusName(String bookingStatusName) {
		this.bookingStatusName = bookingStatusName;
	}

	public String getBookingStatusCode() {
		return bookingStatusCode;
	}

	public void setBookingStatusCode(String bookingStatusCode) {
		this.bookingStatusCode = bookingStatusCode;
	}
}
