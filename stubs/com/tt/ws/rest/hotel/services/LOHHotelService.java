/* Stand-in for the supplier REST module's LOHHotelService, the hotel supplier LOH (outside code, not in this project). */
package com.tt.ws.rest.hotel.services;

import com.tt.nc.common.util.TTLog;
import com.ws.client.StandInClient;
import com.ws.services.hotel.bean.HotelCancelRequestBean;

/** Each call posts the request to the supplier and returns its JSON answer, or null when the call fails. */
public class LOHHotelService {

	public String hotelCancel(HotelCancelRequestBean requestBean) {
		try {
			return StandInClient.postJson("supplier.ws.url", "/hotel/LOH/hotelCancel", requestBean);
		} catch (Exception e) {
			TTLog.printStackTrace(30, e);
			return null;
		}
	}
}
