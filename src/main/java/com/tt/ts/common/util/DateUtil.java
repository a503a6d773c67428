package com.tt.ts.common.util;

import java.util.Calendar;
import java.util.Date;

/** Date arithmetic and comparisons used by the hotel rate and work-flow code. */
public class DateUtil {

	private DateUtil() {
	}

	/** The date moved by the given number of days (negative moves back). */
	public static Date addDays(Date date, int days) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.DATE, days);
		return calendar.getTime();
	}

	/** True when date lies between from and to, both ends included. */
	public static boolean isWithinRange(Date date, Date from, Date to) {
		return !date.before(from) && !date.after(to);
	}

	/** The start (00:00) of the day the given number of days before today. */
	public static Date getPreviousDays(int days) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, -days);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTime();
	}

	/** The current date and time to the second, as the US format MM/dd/yyyy HH:mm:ss holds it. */
	public static Date getCurrentDateUSFormat() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTime();
	}
}
