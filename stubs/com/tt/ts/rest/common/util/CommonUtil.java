/* Stand-in for the REST services module's CommonUtil (outside code, not in this project). */
package com.tt.ts.rest.common.util;

import com.tt.nc.common.util.TTLog;

import org.codehaus.jackson.map.ObjectMapper;

public class CommonUtil {

	/** The object as JSON, or null when it cannot be written. */
	public static String convertIntoJson(Object object) {
		try {
			return new ObjectMapper().writeValueAsString(object);
		} catch (Exception e) {
			TTLog.printStackTrace(0, e);
			return null;
		}
	}
}
