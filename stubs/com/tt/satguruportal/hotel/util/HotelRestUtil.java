/* Stand-in for the customer portal's hotel REST helper (outside code, not in this project). */
package com.tt.satguruportal.hotel.util;

import com.tt.satguruportal.util.common.TTPortalLog;
import com.ws.services.flight.config.ServiceConfigModel;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONArray;
import org.json.JSONObject;

public class HotelRestUtil {

	private HotelRestUtil() {
	}

	/** The hotel entry (productName "Hotel") of the session's product and supplier JSON; null when there is none. */
	public static ServiceConfigModel prepareServiceConf(String suppProductJson) {
		try {
			JSONArray products = new JSONArray(suppProductJson);
			for (int i = 0; i < products.length(); i++) {
				JSONObject product = products.getJSONObject(i);
				if ("Hotel".equalsIgnoreCase(product.optString("productName"))) {
					ObjectMapper mapper = new ObjectMapper();
					mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
					return mapper.readValue(product.toString(), ServiceConfigModel.class);
				}
			}
		} catch (Exception e) {
			TTPortalLog.printStackTrace(102, e);
		}
		return null;
	}
}
