/* Stand-in for the supplier web-services library's DateFormatUtil (outside code, not in this project). */
package com.ws.services.util;

import java.text.SimpleDateFormat;

public class DateFormatUtil {

	/** Reads date with the pattern fromFormat and writes it with toFormat; null when it does not parse. */
	public static String changeDateFormat(String fromFormat, String toFormat, String date) {
		try {
			return new SimpleDateFormat(toFormat).format(new SimpleDateFormat(fromFormat).parse(date));
		} catch (Exception e) {
			return null;
		}
	}
}
