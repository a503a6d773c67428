/* Stand-in for the supplier REST module's TBOHotelService, the hotel supplier THO (outside code, not in this project). */
package com.tt.ws.rest.hotel.services;

import com.tt.nc.common.util.TTLog;
import com.ws.client.StandInClient;
import com.ws.services.hotel.bean.HotelCancelConfirmRequestBean;

/** Each call posts the request to the supplier and returns its JSON answer, or null when the call fails. */
public class TBOHotelService {

	public String hotelCancelConfirm(HotelCancelConfirmRequestBean requestBean) {
		try {
			return StandInClient.postJson("supplier.ws.url", "/hotel/THO/hotelCancelConfirm", requestBean);
		} catch (Exception e) {
			TTLog.printStackTrace(30, e);
			return null;
		}
	}
}
