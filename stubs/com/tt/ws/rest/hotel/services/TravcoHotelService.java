/* Stand-in for the supplier REST module's TravcoHotelService, the hotel supplier TRAVCO (outside code, not in this project). */
package com.tt.ws.rest.hotel.services;

import com.tt.nc.common.util.TTLog;
import com.ws.client.StandInClient;
import com.ws.services.hotel.bean.HotelCancelConfirmRequestBean;
import com.ws.services.hotel.bean.HotelCancellationDetailsRequestBean;

/** Each call posts the request to the supplier and returns its JSON answer, or null when the call fails. */
public class TravcoHotelService {

	public String getHotelCancelConfirm(HotelCancelConfirmRequestBean requestBean) {
		try {
			return StandInClient.postJson("supplier.ws.url", "/hotel/TRAVCO/getHotelCancelConfirm", requestBean);
		} catch (Exception e) {
			TTLog.printStackTrace(30, e);
			return null;
		}
	}

	public String hotelCancelDetails(HotelCancellationDetailsRequestBean requestBean) {
		try {
			return StandInClient.postJson("supplier.ws.url", "/hotel/TRAVCO/hotelCancelDetails", requestBean);
		} catch (Exception e) {
			TTLog.printStackTrace(30, e);
			return null;
		}
	}
}
