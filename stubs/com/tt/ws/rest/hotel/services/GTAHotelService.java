/* Stand-in for the supplier REST module's GTAHotelService, the hotel supplier GDI (outside code, not in this project). */
package com.tt.ws.rest.hotel.services;

import com.tt.nc.common.util.TTLog;
import com.ws.client.StandInClient;
import com.ws.services.hotel.bean.HotelCancelRequestBean;
import com.ws.services.hotel.bean.HotelChargeConditionRequestBean;

/** Each call posts the request to the supplier and returns its JSON answer, or null when the call fails. */
public class GTAHotelService {

	public String searchHotelCancellation(HotelCancelRequestBean requestBean) {
		try {
			return StandInClient.postJson("supplier.ws.url", "/hotel/GDI/searchHotelCancellation", requestBean);
		} catch (Exception e) {
			TTLog.printStackTrace(30, e);
			return null;
		}
	}

	public String chargeCondition(HotelChargeConditionRequestBean requestBean) {
		try {
			return StandInClient.postJson("supplier.ws.url", "/hotel/GDI/chargeCondition", requestBean);
		} catch (Exception e) {
			TTLog.printStackTrace(30, e);
			return null;
		}
	}
}
