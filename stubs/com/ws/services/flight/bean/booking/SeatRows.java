/* Stand-in for the supplier web-services library's SeatRows, one seat (outside code, not in this project). */
package com.ws.services.flight.bean.booking;

import java.io.Serializable;

public class SeatRows implements Serializable {

	private static final long serialVersionUID = 1L;

	private String seatNumber;
	private String seatDescription;
	private String seatPrice;

	public String getSeatNumber() {
		return seatNumber;
	}

	public void setSeatNumber(String seatNumber) {
		this.seatNumber = seatNumber;
	}

	public String getSeatDescription() {
		return seatDescription;
	}

	public void setSeatDescription(String seatDescription) {
		this.seatDescription = seatDescription;
	}

	public String getSeatPrice() {
		return seatPrice;
	}

	public void setSeatPrice(String seatPrice) {
		this.seatPrice = seatPrice;
	}
}
