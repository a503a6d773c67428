/* Stand-in for the supplier web-services library's CarUtil (outside code, not in this project). */
package com.ws.services.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CarUtil {

	/** The current time as yyyyMMddHHmmssSSS, for message file names. */
	public static String getCurrentTimeStamp() {
		return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
	}
}
