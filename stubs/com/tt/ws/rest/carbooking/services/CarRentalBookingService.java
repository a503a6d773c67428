/* Stand-in for the supplier REST module's CarRentalBookingService, the car rental supplier (outside code, not in this project). */
package com.tt.ws.rest.carbooking.services;

import com.tt.nc.common.util.TTLog;
import com.ws.client.StandInClient;
import com.ws.services.carbooking.bean.CarBookingRequestBean;

/** Each call posts the request to the supplier and returns its JSON answer, or null when the call fails. */
public class CarRentalBookingService {

	public String getCancelFees(CarBookingRequestBean requestBean) {
		try {
			return StandInClient.postJson("supplier.ws.url", "/car/cancelFees", requestBean);
		} catch (Exception e) {
			TTLog.printStackTrace(36, e);
			return null;
		}
	}

	public String getCancelBooking(CarBookingRequestBean requestBean) {
		try {
			return StandInClient.postJson("supplier.ws.url", "/car/cancelBooking", requestBean);
		} catch (Exception e) {
			TTLog.printStackTrace(36, e);
			return null;
		}
	}
}
