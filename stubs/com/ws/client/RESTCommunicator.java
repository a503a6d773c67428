/* Stand-in for the supplier web-services library's RESTCommunicator (outside code, not in this project). */
package com.ws.client;

import com.tt.nc.common.util.TTLog;

import java.util.Map;

public class RESTCommunicator {

	/** Posts the XML request to the car supplier URL held in the CarBookingRequestUrl credential; null on failure. */
	public String httpsReqForCarBooking(Map<String, String> credentials, String requestXml) {
		try {
			return StandInClient.post(credentials.get("CarBookingRequestUrl"), "text/xml; charset=utf-8", requestXml);
		} catch (Exception e) {
			TTLog.printStackTrace(35, e);
			return null;
		}
	}
}
