/* Stand-in for the supplier web-services library's SeatAvailabilityMatrix, a seat map (outside code, not in this project). */
package com.ws.services.flight.bean.booking;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class SeatAvailabilityMatrix implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<Map<String, List<SeatRows>>> seatRowsList;

	public List<Map<String, List<SeatRows>>> getSeatRowsList() {
		return seatRowsList;
	}

	public void setSeatRowsList(List<Map<String, List<SeatRows>>> seatRowsList) {
		this.seatRowsList = seatRowsList;
	}
}
