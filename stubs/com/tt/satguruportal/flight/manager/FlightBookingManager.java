/* Stand-in for the customer portal's flight booking manager (outside code, not in this project); reads the bookings of TT_TS_FLIGHT_BOOK. */
package com.tt.satguruportal.flight.manager;

import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.satguruportal.flight.model.booking.TTFlightBook;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component("portalFlightBookingManager")
public class FlightBookingManager {

	private final GenericDAOImpl<Object, Serializable> dao = new GenericDAOImpl<Object, Serializable>();

	/** The flight bookings with the given booking reference. */
	@SuppressWarnings("unchecked")
	public List<TTFlightBook> getFlightMappedRecord(String bookingRefNo) throws Exception {
		List<Object> parameters = new ArrayList<Object>();
		parameters.add(bookingRefNo);
		return dao.fetchWithHQL("FROM TTFlightBook fb WHERE fb.bookingRefNo = ?", parameters);
	}
}
