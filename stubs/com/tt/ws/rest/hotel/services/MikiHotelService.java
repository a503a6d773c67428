/* Stand-in for the supplier REST module's MikiHotelService, the hotel supplier MIKI (outside code, not in this project). */
package com.tt.ws.rest.hotel.services;

import com.tt.nc.common.util.TTLog;
import com.ws.client.StandInClient;
import com.ws.services.hotel.bean.HotelCancelCostReqBean;
import com.ws.services.hotel.bean.HotelCancelRequestBean;

/** Each call posts the request to the supplier and returns its JSON answer, or null when the call fails. */
public class MikiHotelService {

	public String searchHotelCancellation(HotelCancelRequestBean requestBean) {
		try {
			return StandInClient.postJson("supplier.ws.url", "/hotel/MIKI/searchHotelCancellation", requestBean);
		} catch (Exception e) {
			TTLog.printStackTrace(30, e);
			return null;
		}
	}

	public String searchHotelCostCancellation(HotelCancelCostReqBean requestBean) {
		try {
			return StandInClient.postJson("supplier.ws.url", "/hotel/MIKI/searchHotelCostCancellation", requestBean);
		} catch (Exception e) {
			TTLog.printStackTrace(30, e);
			return null;
		}
	}
}
